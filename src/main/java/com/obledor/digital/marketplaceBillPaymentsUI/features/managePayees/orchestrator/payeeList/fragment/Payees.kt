/*
 * Holds one payee entry as Gson reads it from JSON, with each property bound to the key of the
 * same name, and implements Serializable so instances can go through Java serialization.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment

import com.obledor.digital.marketplaceBillPaymentsUI.utils.Payee
import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills properties by reflection, so a key missing from the JSON leaves even payee, groups or
 * availableRules holding null.
 */
data class Payees(
    @SerializedName("id")
    var id: String?,
    @SerializedName("payee")
    var payee: Payee,
    @SerializedName("accountId")
    var accountId: String?,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: Group,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>
) : Serializable
