/*
 * Top-level holder of the per-view validation components, Serializable down to each nested rule.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import java.io.Serializable

data class RegexValidationSettings(
    val components: List<RegexValidationComponent>
) : Serializable
