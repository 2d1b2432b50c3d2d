/*
 * Root configuration passed to initialisation, holding the app-level UI options.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

data class ComponentsUIConfigurations(
    val appUIConfigurations: AppUIConfigurations
)
