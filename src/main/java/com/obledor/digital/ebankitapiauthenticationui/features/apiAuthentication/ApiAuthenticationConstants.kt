/*
 * Holds the string key naming the API login input flag.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication

object ApiAuthenticationConstants {

    const val LOGIN_INPUT_FLAG = "ApiLoginInputFlag"

}
