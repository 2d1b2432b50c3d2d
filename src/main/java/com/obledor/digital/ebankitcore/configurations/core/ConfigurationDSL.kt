/*
 * Entry point of the configuration DSL: runs the block on a fresh CoreConfigurationBuilder and
 * returns its built result.
 */
package com.obledor.digital.ebankitcore.configurations.core

fun configuration(config: CoreConfigurationBuilder.() -> Unit): CoreConfigurations {
    val builder = CoreConfigurationBuilder()
    builder.config()
    return builder.build()
}

/**
 * Stops nested DSL blocks from implicitly calling an outer builder's functions.
 */
@DslMarker
annotation class ConfigurationDsl
