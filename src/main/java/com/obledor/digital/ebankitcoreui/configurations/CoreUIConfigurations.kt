/*
 * Immutable holder of the assembled settings, which are the transaction-limit visibility settings
 * for each segment.
 */
package com.obledor.digital.ebankitcoreui.configurations

data class CoreUIConfigurations(
    val transactionLimitConfigurationsBySegment: TransactionLimitConfigurationsBySegment
)
