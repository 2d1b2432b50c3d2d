/*
 * Builds CoreUIConfigurations from a DSL block. transactionLimitsComponent must be called before
 * build, because reading the unset lateinit field throws.
 */
package com.obledor.digital.ebankitcoreui.configurations

class Builder {

    private lateinit var transactionLimitConfigurationsBySegment: TransactionLimitConfigurationsBySegment

    fun transactionLimitsComponent(config: TransactionLimitsConfigurationsBuilder.() -> Unit) {
        transactionLimitConfigurationsBySegment = TransactionLimitsConfigurationsBuilder().apply(config).build()
    }

    fun build(): CoreUIConfigurations = CoreUIConfigurations(
        transactionLimitConfigurationsBySegment = transactionLimitConfigurationsBySegment
    )
}
