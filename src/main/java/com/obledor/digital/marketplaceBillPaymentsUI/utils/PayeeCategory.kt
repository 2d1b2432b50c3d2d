/*
 * Gson-mapped payee category record. Every field is nullable, and the record is Serializable so
 * Payee can nest it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.utils

import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id is the Int that getCategoryIcon maps. The last four keys repeat those on Payee.
 */
data class PayeeCategory(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: Group?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?
) : Serializable
