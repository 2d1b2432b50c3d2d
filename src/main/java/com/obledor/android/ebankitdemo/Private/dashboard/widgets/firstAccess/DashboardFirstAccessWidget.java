/*
 * Registers the first-access widget for the dashboard: each fragment() call returns a new
 * DashboardFirstAccessWidgetFragment from its factory, and widgetId() places it under
 * R.id.dashboardFirstAccessWidget.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class DashboardFirstAccessWidget implements DashboardWidget {
    @Override
    public BaseFragment fragment() {
        return DashboardFirstAccessWidgetFragment.newInstance();
    }

    @Override
    public int widgetId() {
        return R.id.dashboardFirstAccessWidget;
    }
}
