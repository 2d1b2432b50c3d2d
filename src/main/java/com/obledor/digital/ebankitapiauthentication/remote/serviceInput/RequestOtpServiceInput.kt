/*
 * Wraps a single nullable interaction value as a serializable input.
 */
package com.obledor.digital.ebankitapiauthentication.remote.serviceInput

import java.io.Serializable

data class RequestOtpServiceInput(
    val interaction: String?,
) : Serializable
