/*
 * Gson-mapped record of one transaction's disclaimers. The JSON keys TransactionId, Global, Input,
 * Confirmation and Conclusion fill the fields, each stage holding top and bottom texts, and any
 * may be null.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DisclaimerDTO(
    @SerializedName("TransactionId")
    val transactionId: String?,

    @SerializedName("Global")
    val global: DisclaimerTypeDTO?,

    @SerializedName("Input")
    val input: DisclaimerTypeDTO?,

    @SerializedName("Confirmation")
    val confirmation: DisclaimerTypeDTO?,

    @SerializedName("Conclusion")
    val conclusion: DisclaimerTypeDTO?
): Serializable
