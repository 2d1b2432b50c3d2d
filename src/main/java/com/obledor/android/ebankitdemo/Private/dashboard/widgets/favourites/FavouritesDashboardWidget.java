/*
 * Registers the favourites shortcut widget for the dashboard: each fragment() call builds a fresh
 * FavouritesWidgetFragment, and widgetId() ties it to the R.id.dashboardWidgetMyTransfers view id.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.favourites;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcutWidgets.FavouritesWidgetFragment;

public class FavouritesDashboardWidget implements DashboardWidget {
    @Override
    public BaseFragment fragment() {
        return new FavouritesWidgetFragment();
    }

    @Override
    public int widgetId() {
        return R.id.dashboardWidgetMyTransfers;
    }


}
