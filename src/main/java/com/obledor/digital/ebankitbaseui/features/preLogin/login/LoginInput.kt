/*
 * Serializable input for a login attempt: type, optional username and PIN-reset flag.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.login

import java.io.Serializable

class LoginInput(
    val loginType: LoginType,
    var username: String? = null,
    val resetPin: Boolean = false
) : Serializable
