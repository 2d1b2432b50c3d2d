/*
 * Carries one bill payment and its outcome as Gson maps it from JSON. It nests the payee, amount
 * and a Scheduling record, and is Serializable so the whole object graph can be written out
 * together.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.marketplacebaseui.utils.Amount
import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization works only if CustomerPayee, Amount, Scheduling and the list element types
 * are Serializable too when present. errorMessage and success sit beside the payment fields in the
 * same object.
 */
data class Payment(
    @SerializedName("accountId")
    var accountId: String?,
    @SerializedName("amount")
    var amount: Amount?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String,
    @SerializedName("customerPayee")
    var customerPayee: CustomerPayee?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("errorMessage")
    var errorMessage: String,
    @SerializedName("groups")
    var groups: List<Group>?,
    @SerializedName("id")
    var id: String,
    @SerializedName("scheduling")
    var scheduling: Scheduling?,
    @SerializedName("success")
    var success: Boolean
):Serializable
