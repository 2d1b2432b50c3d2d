@file:JvmName("ComponentsUIConfigurationsDSLKt")

package com.obledor.digital.ebankitcomponentsui.configurations

/**
 * This function provides a domain-specific language (DSL) for configuring
 * and constructing a valid configuration of type [ComponentsUIConfigurations].
 *
 * @param config A lambda expression that takes a [Builder] as a receiver and allows for
 *               configuration of the actual configuration parameters.
 * @return A [ComponentsUIConfigurations] instance constructed based on the provided configuration.
 *
 * Example usage:
 *
 * ```
 * val configuration = componentsUIConfiguration {
 *     // Additional configuration settings can go here
 * }
 * ```
 */
fun componentsUIConfiguration(config: Builder.() -> Unit): ComponentsUIConfigurations {
    // config must call applicationUI, because build reads a lateinit property and throws
    // otherwise.
    return Builder().apply(config).build()
}
