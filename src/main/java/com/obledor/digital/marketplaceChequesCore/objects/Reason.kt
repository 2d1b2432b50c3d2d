/*
 * Holds one reason record that Gson reads from or writes to JSON. Each annotation fixes the JSON
 * key for its property, so renaming a property does not change the wire format.
 */
package com.obledor.digital.marketplaceChequesCore.objects

import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization, which fails at runtime
 * if a property's type is not Serializable.
 */
data class Reason(
        @SerializedName("id")
        var id: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("confirmationNumber")
        var confirmationNumber: String?,
        @SerializedName("groups")
        var groups: Group,
        @SerializedName("availableRules")
        var availableRules: List<AvailableRules>
) : Serializable
