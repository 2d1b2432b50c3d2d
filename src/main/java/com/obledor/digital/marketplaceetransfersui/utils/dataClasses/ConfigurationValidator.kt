/*
 * Groups the Field list read from JSON "fields" under a functionalityId; fields has no default, so
 * callers must pass it, though null is allowed.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ConfigurationValidator(
    @SerializedName("fields")
    var fields: ArrayList<Field>?,
    @SerializedName("functionalityId")
    var functionalityId: String? = null
) : Serializable
