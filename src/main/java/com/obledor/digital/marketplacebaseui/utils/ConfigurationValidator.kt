/*
 * Holds, as Gson reads it and Serializable, a functionality id with the list of Field rules for
 * it.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigurationValidator(
    @SerializedName("fields")
    var fields: ArrayList<Field>?,
    @SerializedName("functionalityId")
    var functionalityId: String? = null
) : Serializable
