/*
 * Outcome of CoreUIInit.with: success, or invalid configurations with the reason.
 */
package com.obledor.digital.ebankitcoreui

sealed class CoreUIInitResult {
    class InvalidConfigurations(val reason: String) : CoreUIInitResult()
    object Success : CoreUIInitResult()
}
