/*
 * Adds the latest-transactions list to the dashboard. fragment() builds a new
 * DashboardLatestTransactionsFragment on every call, and widgetId() returns the view id
 * R.id.loLatestTransactions for it.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class LatestTransactionsDashboardWidget implements DashboardWidget {

    //region override
    @Override
    public BaseFragment fragment() {
        return DashboardLatestTransactionsFragment.newInstance();
    }

    @Override
    public int widgetId() {
        return R.id.loLatestTransactions;
    }

    //endregion
}
