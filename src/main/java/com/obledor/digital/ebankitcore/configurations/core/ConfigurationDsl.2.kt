package com.obledor.digital.ebankitcore.configurations.core

/**
 * Annotated builders cannot implicitly call an outer builder's functions from nested blocks.
 */
@DslMarker
annotation class ConfigurationDsl
