/*
 * Plugs the pending-operations overview into the dashboard as a widget: it reports the
 * caller-supplied minimum height and creates its fragment once, when the widget is constructed.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.pendingOperations

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class PendingOperationsOverviewWidget(
    override val minimumHeight: Int,
) : DashboardWidget<PendingOperationsOverviewWidgetViewModel> {
    override val fragment: BaseFragment<PendingOperationsOverviewWidgetViewModel> =
        PendingOperationsOverviewWidgetFragment()
}
