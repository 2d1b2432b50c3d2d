/*
 * Resolved app UI options; a null label behaviour means none was configured.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

data class AppUIConfigurations(
    val inputLabelBehaviour: ComponentLabelBehaviour?,
    val applyM3Design: Boolean
)
