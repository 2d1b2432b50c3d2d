/*
 * Checks configurations, and validate returns Valid for any input.
 */
package com.obledor.digital.ebankitcoreui.configurations

class CoreUIConfigurationsValidator {
    fun validate(configs: CoreUIConfigurations): ConfigState =
            ConfigState.Valid
}
