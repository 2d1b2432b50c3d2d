/*
 * Exposes the scheduled operations feature as a dashboard widget whose minimum height is supplied
 * by the caller. Each instance creates its own ScheduledOperationsWidgetFragment once, when the
 * widget is constructed.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class ScheduledOperationsWidget(
    override val minimumHeight: Int,
) : DashboardWidget<ScheduledOperationsWidgetViewModel> {

    override val fragment: BaseFragment<ScheduledOperationsWidgetViewModel> = ScheduledOperationsWidgetFragment()
}
