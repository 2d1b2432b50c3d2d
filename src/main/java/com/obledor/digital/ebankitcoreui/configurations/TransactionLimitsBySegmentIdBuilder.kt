/*
 * DSL receiver for one segment's block. visible and visibleMoreInfoDialog run their lambdas at
 * once and keep the results, and build packs them, leaving anything not set as true.
 */
package com.obledor.digital.ebankitcoreui.configurations

@CoreUIConfigurationsDSL
class TransactionLimitsBySegmentIdBuilder {
    private var visible: Boolean = true
    private var visibleMoreInfoDialog: Boolean = true

    fun visible(lambda: () -> Boolean) {
        this.visible = lambda()
    }

    fun visibleMoreInfoDialog(lambda: () -> Boolean) {
        this.visibleMoreInfoDialog = lambda()
    }

    fun build() = TransactionLimitVisibilityConfigurations(
        visible = visible,
        visibleMoreInfoDialog = visibleMoreInfoDialog
    )
}
