/*
 * Validation result: a token map, the next step as a raw string, and extra properties.
 */
package com.obledor.digital.ebankitapiauthentication.domain.output

import java.io.Serializable

data class ValidateOutput(
    val loginTokens: Map<String, String>?,
    val nextStep: String?,
    val extraProperties: Map<String, String?>?,
) : Serializable
