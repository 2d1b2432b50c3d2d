/*
 * Holds validation attributes that Gson reads under their hyphenated JSON names, all stored as
 * strings, lengths and required flags included.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * dataValRegexPattern alone has a non-null type and no default, so Kotlin callers must pass it.
 * Every other field defaults to null.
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
