/*
 * Groups the validation rules that apply to one view, which is identified by viewId.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import java.io.Serializable

data class RegexValidationComponent(
    val viewId: String,
    val validations: List<Regex>
) : Serializable
