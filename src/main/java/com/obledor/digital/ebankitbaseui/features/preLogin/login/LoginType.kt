/*
 * Lists the login methods; each entry carries one mutable value shared by every user.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.login

enum class LoginType {
    Password, Pin, Biometric;

    var value: String? = null
}
