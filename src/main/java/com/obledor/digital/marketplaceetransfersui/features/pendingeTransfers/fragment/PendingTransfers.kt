/*
 * Describes one pending transfer as mapped from JSON: its payment id, contact name, creation date,
 * status, amount, currency, confirmation number and the rules available for it.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AvailableRules
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so a single transfer can be passed on whole. Only paymentId and amount are
 * non-nullable, and amount is a Double with its currency held separately as a string.
 */
data class PendingTransfers(
    @SerializedName("paymentId")
    var paymentId: String,
    @SerializedName("contactName")
    var contactName: String?,
    @SerializedName("creationDate")
    var creationDate: String?,
    @SerializedName("statusId")
    var statusId: String?,
    @SerializedName("statusDescription")
    var statusDescription: String?,
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?
) : Serializable
