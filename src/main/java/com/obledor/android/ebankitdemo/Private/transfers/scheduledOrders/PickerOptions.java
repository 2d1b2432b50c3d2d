package com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders;

import app.alert.ButtonClickListener;

/**
 * Retry button of the scheduled orders' details alert: the details of the chosen order are asked
 * for again.
 */
public final class PickerOptions implements ButtonClickListener {
    public final ScheduledOrdersFragment fragment;

    public PickerOptions(ScheduledOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        ScheduledOrdersFragment.callOperationDetailsFor(fragment);
    }
}
