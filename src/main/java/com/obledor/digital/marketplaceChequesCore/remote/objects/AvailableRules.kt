/*
 * Gson-mapped pair of a rule id and an access flag, both nullable and Serializable.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableRules(

    @SerializedName(value = "id")
    var id: String?,

    @SerializedName(value = "canAccess")
    var canAccess: Boolean?
) : Serializable
