/*
 * Stateless adapter for a dialog button and an ExoPlayer listener event.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CancelDialogAction implements ButtonClickListener, ListenerSet.Event {


    @Override
    public final void buttonClicked() {
        AccountOpeningOfferListFragment.onCancelDialogButtonClicked();
    }

    /**
     * Only casts the listener and calls getClass, so a null or non-AnalyticsListener argument
     * throws; nothing else happens.
     */
    @Override
    public final void invoke(Object dataState) {
        ((AnalyticsListener) dataState).getClass();
    }
}
