/*
 * Bundles an interaction with a credential type and value; all three are nullable.
 */
package com.obledor.digital.ebankitapiauthentication.remote.serviceInput

import java.io.Serializable

data class ValidateServiceInput(
    val interaction: String?,
    val credentialType: String?,
    val credentialValue: String?
) : Serializable
