/*
 * Alert-button callback that picks its action by type: 0 sends a FinancialOverviewFragment owner
 * to the dashboard, and any other value makes a PendingProcessFragment owner reload its pending
 * processes.
 */
package com.obledor.android.ebankitdemo.Private.financialOverview;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.pendingProcesses.PendingProcessFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ExitClickListener implements ButtonClickListener {
    public final int type;
    public final BaseFragment owner;

    public ExitClickListener(BaseFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void buttonClicked() {
        // The owner is cast by type, so the owner passed in must be of the class that matches the
        // type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                FinancialOverviewFragment.goToDashboardOnFailure((FinancialOverviewFragment) this.owner);
                break;
            default:
                PendingProcessFragment.reloadPendingProcesses((PendingProcessFragment) this.owner);
                break;
        }
    }
}
