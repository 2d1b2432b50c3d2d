/*
 * Describes a stop-cheque record that Gson maps to and from JSON. It nests a Reason that has its
 * own groups and availableRules beside the record's own. Most fields are nullable strings, so
 * dates and numbers stay unparsed.
 */
package com.obledor.digital.marketplaceChequesCore.objects

import com.obledor.digital.marketplacebaseui.utils.Amount
import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only groups and availableRules are non-null. As a data class, its equality, hashCode and copy
 * cover all twelve properties. Serializing it also serializes the nested Reason and Amount
 * objects.
 */
data class StopCheque(
        @SerializedName("id")
        var id: String?,
        @SerializedName("accountNumber")
        var accountNumber: String?,
        @SerializedName("reason")
        var reason: Reason?,
        @SerializedName("payeeName")
        var payeeName: String?,
        @SerializedName("expiryDate")
        var expiryDate: String?,
        @SerializedName("startNumber")
        var startNumber: String?,
        @SerializedName("endNumber")
        var endNumber: String?,
        @SerializedName("amount")
        var amount: Amount?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("confirmationNumber")
        var confirmationNumber: String?,
        @SerializedName("groups")
        var groups: Group,
        @SerializedName("availableRules")
        var availableRules: List<AvailableRules>
) : Serializable
