/*
 * Authorization result: username, credential names, the next step and the interaction identifier.
 */
package com.obledor.digital.ebankitapiauthentication.domain.output

import java.io.Serializable

data class AuthorizeOutput(
    val username: String?,
    val credentials: List<String>?,
    val nextStep: AuthenticationStep?,
    val interaction: String?,
) : Serializable
