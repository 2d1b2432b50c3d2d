/*
 * Top-level DSL receiver; applicationUI must run before build, otherwise reading the lateinit
 * field throws UninitializedPropertyAccessException.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

class Builder {

    private lateinit var appUIConfigurations: AppUIConfigurations

    fun applicationUI(config: AppUIConfigurationBuilder.() -> Unit) {
        appUIConfigurations = AppUIConfigurationBuilder().apply(config).build()
    }

    /** Return built configuration */
    fun build() = ComponentsUIConfigurations(
        appUIConfigurations = appUIConfigurations
    )
}
