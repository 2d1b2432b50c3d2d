/*
 * DSL receiver where "segmentId" to { ... } builds that segment's visibility and stores it under
 * that key. A repeated key keeps only the last block, and this member `to` takes precedence over
 * the standard Pair builder.
 */
package com.obledor.digital.ebankitcoreui.configurations

@CoreUIConfigurationsDSL
class TransactionLimitsConfigurationsBuilder {
    private var limitsBySegment = mutableMapOf<String, TransactionLimitVisibilityConfigurations>()

    infix fun String.to(config: TransactionLimitsBySegmentIdBuilder.() -> Unit) {
        limitsBySegment[this] = TransactionLimitsBySegmentIdBuilder().apply(config).build()
    }

    fun build() = TransactionLimitConfigurationsBySegment(displayBySegment = limitsBySegment)
}
