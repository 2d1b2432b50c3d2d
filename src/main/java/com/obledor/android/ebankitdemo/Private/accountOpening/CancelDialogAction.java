package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import mediautil.ListenerRegistry;

import tracking.TrackingListener;

/**
 * Holds no state, so one instance can serve every registration.
 */
public final class CancelDialogAction implements ButtonClickListener, ListenerRegistry.Event {


    @Override
    public final void buttonClicked() {
        AccountOpeningOfferListFragment.onCancelDialogButtonClicked();
    }

    /**
     * Only casts and null-checks dataState; nothing else happens.
     */
    @Override
    public final void invoke(Object dataState) {
        ((TrackingListener) dataState).getClass();
    }
}
