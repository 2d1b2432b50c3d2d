/*
 * Dashboard widget for the corporate products overview, whose minimum height is set by whoever
 * builds it.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.dashboard.widgets.corporateProductsOverview

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class CorporateProductsOverviewWidget(override val minimumHeight: Int) :
    DashboardWidget<CorporateProductsOverviewWidgetViewModel> {

    /**
     * Each read of this property builds a new fragment instance.
     */
    override val fragment: BaseFragment<CorporateProductsOverviewWidgetViewModel>
        get() = CorporateProductsOverviewWidgetFragment()
}
