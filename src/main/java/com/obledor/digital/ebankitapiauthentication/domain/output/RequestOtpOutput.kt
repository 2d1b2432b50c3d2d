/*
 * Result of an OTP request; result stays null unless set.
 */
package com.obledor.digital.ebankitapiauthentication.domain.output

import java.io.Serializable

data class RequestOtpOutput(
    val result: Boolean? = null,
) : Serializable
