/*
 * Holds one validation rule: a translation key plus an optional pattern and an optional rule id.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import java.io.Serializable

data class Regex(
    val translationKey: String,
    val regex: String?,
    val ruleId: String?
) : Serializable
