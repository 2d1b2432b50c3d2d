/*
 * Credential to validate: the step it answers and its value, both nullable.
 */
package com.obledor.digital.ebankitapiauthentication.domain.input

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import java.io.Serializable

data class ValidateInput(
    val credentialType: AuthenticationStep?,
    val credentialValue: String?,
) : Serializable
