package com.obledor.android.ebankitdemo.Private.dashboard.widgets;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * One dashboard widget: DashboardWidgetAdapter gives it a container with its id and puts its
 * fragment there.
 */
public interface DashboardWidget {

    /** Id of the widget's container; it must differ from the other widgets' ids. */
    int widgetId();

    BaseFragment fragment();
}
