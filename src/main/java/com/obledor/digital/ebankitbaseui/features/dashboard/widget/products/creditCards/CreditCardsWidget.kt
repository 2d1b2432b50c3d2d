/*
 * Builds a dashboard widget that pairs a caller-given minimum height with one fragment typed to
 * its view model.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class CreditCardsWidget(override val minimumHeight: Int) : DashboardWidget<CreditCardsWidgetViewModel> {
    /**
     * Each widget instance makes its own fragment once, at construction, and the cast exposes it
     * through the view-model-typed base.
     */
    override val fragment: BaseFragment<CreditCardsWidgetViewModel> = CreditCardsWidgetFragment() as BaseFragment<CreditCardsWidgetViewModel>
}
