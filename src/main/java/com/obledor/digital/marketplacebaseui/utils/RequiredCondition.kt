package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Names a source field and a list of values for it, both nullable and filled by Gson.
 */
data class RequiredCondition(
    @SerializedName("fieldNameSource")
    var fieldNameSource: String?,

    @SerializedName("values")
    var values: List<String>?
) : Serializable
