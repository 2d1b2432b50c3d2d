/*
 * Builds a dashboard widget that pairs a caller-given minimum height with one fragment typed to
 * its view model.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class MyProductsWidget(override val minimumHeight: Int) : DashboardWidget<MyProductsWidgetViewModel> {
    /**
     * The fragment is made eagerly with the widget, so each new widget holds a fresh fragment
     * rather than a shared one.
     */
    override val fragment: BaseFragment<MyProductsWidgetViewModel> = MyProductsWidgetFragment() as BaseFragment<MyProductsWidgetViewModel>
}
