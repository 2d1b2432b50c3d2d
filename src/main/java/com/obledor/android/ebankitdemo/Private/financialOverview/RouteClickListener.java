/*
 * Alert-button callback that picks its action by type: 0 sends a FinancialOverviewFragment owner
 * to the dashboard through goToDashboardOnSuccess, and any other value calls navigateToRoot on a
 * ScheduledOrdersFragment owner.
 */
package com.obledor.android.ebankitdemo.Private.financialOverview;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class RouteClickListener implements ButtonClickListener {
    public final int type;
    public final BaseFragment owner;

    public RouteClickListener(BaseFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void buttonClicked() {
        // FinancialOverviewFragment creates this listener with type 0 for its no-data alert; an
        // owner that does not match the type fails the cast.
        switch (this.type) {
            case 0:
                FinancialOverviewFragment.goToDashboardOnSuccess((FinancialOverviewFragment) this.owner);
                break;
            default:
                ((ScheduledOrdersFragment) this.owner).navigateToRoot();
                break;
        }
    }
}
