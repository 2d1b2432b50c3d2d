/*
 * Maps each segment key to its transaction-limit visibility settings.
 */
package com.obledor.digital.ebankitcoreui.configurations

class TransactionLimitConfigurationsBySegment(
    val displayBySegment: Map<String, TransactionLimitVisibilityConfigurations>
)
