/*
 * Gson model for the validation attributes of a form field, with hyphenated JSON keys mapped to
 * properties through SerializedName.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both regex properties must be supplied when constructed from Kotlin, and the rest default to
 * null. Lengths are kept as text, so a maxlength of "20" stays a string.
 */
data class Attributes (
    @SerializedName("data-val")
    var dataVal: String? = null,

    @SerializedName("data-val-minlength")
    var dataValMinlength: String? = null,

    @SerializedName("data-val-minlength-min")
    var dataValMinlengthMin: String? = null,

    @SerializedName("data-val-regex")
    var dataValRegex: String,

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
):Serializable
