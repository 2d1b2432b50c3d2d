/*
 * Validation outcome: Valid, or Invalid with a readable reason.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

sealed class ConfigState {
    object Valid : ConfigState()
    data class Invalid(val reason: String) : ConfigState()
}
