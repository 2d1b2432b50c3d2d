/*
 * Collects app-level UI options through DSL lambdas, each run at once, so the last call wins. On
 * build, an unset behaviour stays null, an unknown name becomes INVALID, and M3 design defaults to
 * true.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

@ComponentsUIConfigurationsDSL
class AppUIConfigurationBuilder {
    private var ebkInputLabelBehaviour: String? = null

    private var ebkIsToApplyM3Design: Boolean? = null

    fun ebkInputLabelBehaviour(lambda: () -> String) {
        ebkInputLabelBehaviour = lambda()
    }

    fun ebkIsToApplyM3Design(lambda: () -> Boolean) {
        ebkIsToApplyM3Design = lambda()
    }

    fun build() = AppUIConfigurations(
        inputLabelBehaviour = ebkInputLabelBehaviour?.let { ComponentLabelBehaviour.valueOfName(it) },
        applyM3Design = ebkIsToApplyM3Design ?: true
    )
}
