/*
 * Says whether limits and their more-info dialog are shown; both default to true.
 */
package com.obledor.digital.ebankitcoreui.configurations

data class TransactionLimitVisibilityConfigurations(
    val visible: Boolean = true,
    val visibleMoreInfoDialog: Boolean = true
)
