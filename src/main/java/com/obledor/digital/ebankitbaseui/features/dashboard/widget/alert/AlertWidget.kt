/*
 * Dashboard widget that shows one page alert. It keeps the given minimum height and builds its
 * fragment once, when the object is made, through AlertWidgetFragment.newInstance.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.alert

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class AlertWidget(override val minimumHeight: Int, alert: EbkPageAlertData): DashboardWidget<AlertWidgetViewModel> {
    override val fragment: BaseFragment<AlertWidgetViewModel> = AlertWidgetFragment.newInstance(alert)
}
