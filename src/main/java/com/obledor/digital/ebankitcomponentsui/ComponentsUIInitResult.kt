/*
 * Outcome of initialisation: success, or failure carrying the validation message.
 */
package com.obledor.digital.ebankitcomponentsui

sealed class ComponentsUIInitResult{
    class InvalidConfigurations(val reason: String): ComponentsUIInitResult()
    object Success: ComponentsUIInitResult()
}
