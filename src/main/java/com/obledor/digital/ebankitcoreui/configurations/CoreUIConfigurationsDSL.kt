package com.obledor.digital.ebankitcoreui.configurations

// Marks a class or interface as part of the DSL.
// Prevents accidental access to outer DSL receivers inside nested builder lambdas.
@Retention(AnnotationRetention.RUNTIME)
@DslMarker
annotation class CoreUIConfigurationsDSL

/**
 * Entry point of the DSL. The block must call transactionLimitsComponent, or build throws.
 */
fun coreUIConfigurations(config: Builder.() -> Unit): CoreUIConfigurations {
    return Builder().apply(config).build()
}
