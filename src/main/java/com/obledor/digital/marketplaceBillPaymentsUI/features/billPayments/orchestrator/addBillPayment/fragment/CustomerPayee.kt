/*
 * Holds one customer payee record for Gson to read from JSON and, as java.io.Serializable, for
 * Java serialization to write whole.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerPayee(
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String,
    @SerializedName("groups")
    var groups: List<Group>?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("payee")
    var payee: Payee?,
    @SerializedName("visibility")
    var visibility: Boolean
) : Serializable
