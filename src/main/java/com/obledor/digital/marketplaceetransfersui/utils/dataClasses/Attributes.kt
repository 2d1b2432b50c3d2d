/*
 * Gson maps hyphenated validation keys such as "data-val-regex-pattern" onto these camel-case
 * properties, and every value stays a string, lengths and flags included.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only dataValRegexPattern has a non-null type and no default, so any caller of this constructor
 * must pass it; every other property defaults to null.
 */
data class Attributes(
    @SerializedName("data-val")
    var dataVal: String? = null,
    @SerializedName("data-val-minlength")
    var dataValMinlength: String? = null,
    @SerializedName("data-val-minlength-min")
    var dataValMinlengthMin: String? = null,
    @SerializedName("data-val-regex")
    var dataValRegex: String? = null,
    @SerializedName("data-val-regex-pattern")
    var dataValRegexPattern: String,
    @SerializedName("data-val-required")
    var dataValRequired: String? = null,
    @SerializedName("maxlength")
    var maxlength: String? = null,
    @SerializedName("minlength")
    var minlength: String? = null,
    @SerializedName("required")
    var required: String? = null
) : Serializable
