/*
 * Serializable request input that carries no properties.
 */
package com.obledor.digital.ebankitapiauthentication.domain.input

import java.io.Serializable

class RequestOtpInput : Serializable {
}
