package com.obledor.digital.ebankitcomponentsui.configurations

/**
 * Represents the DSL marker annotation to be applied over all DSL elements constituting the Configurations builder.
 */
@DslMarker
annotation class ComponentsUIConfigurationsDSL
