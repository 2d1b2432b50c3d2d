/*
 * Gson-readable form of one rule, where each SerializedName maps a field to a capitalized JSON key
 * such as TranslationKey or RuleId.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegexDTO(
    @SerializedName("TranslationKey")
    val translationKey: String,
    @SerializedName("Regex")
    val regex: String?,
    @SerializedName("RuleId")
    val ruleId: String?
) : Serializable
