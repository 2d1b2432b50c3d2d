/*
 * Gson-mapped pair of a rule id and whether access to that rule is granted, both nullable.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableRules(
    @SerializedName("id")
    var id: String?,
    @SerializedName("canAccess")
    var canAccess: Boolean?
) : Serializable
