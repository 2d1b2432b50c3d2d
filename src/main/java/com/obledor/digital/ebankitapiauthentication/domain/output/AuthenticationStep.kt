/*
 * Authentication steps: four fixed singletons plus Other, which wraps any string not among them;
 * valueOf turns a string back into a step.
 */
package com.obledor.digital.ebankitapiauthentication.domain.output

import java.io.Serializable

sealed class AuthenticationStep(val value: String) : Serializable {
    data object Username : AuthenticationStep("Username")
    data object UsernameAndPassword : AuthenticationStep("UsernamePassword")
    data object SecondFactor : AuthenticationStep("SecondFactor")
    data object RedefinePassword : AuthenticationStep("RedefinePassword")
    class Other(value: String) : AuthenticationStep(value)

    companion object {
        /**
         * Null gives null; otherwise the match is exact and case-sensitive, so "UsernamePassword"
         * gives UsernameAndPassword and "Otp" gives a new Other("Otp"), which compares by
         * identity.
         */
        fun valueOf(value: String?): AuthenticationStep? =
            value?.let {
                listOf(
                    Username,
                    UsernameAndPassword,
                    SecondFactor,
                    RedefinePassword,
                ).firstOrNull { it.value == value } ?: Other(value = value)
            }
    }
}
