/*
 * Result of checking configurations: valid, or invalid with a reason.
 */
package com.obledor.digital.ebankitcoreui.configurations

sealed class ConfigState {
    object Valid : ConfigState()
    data class Invalid(val reason: String) : ConfigState()
}
