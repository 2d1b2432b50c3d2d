package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import app.alert.ButtonClickListener;

import selection.OfferSelectionHandler;

import moxy.OnDestroyListener;

/**
 * One instance serves three listener roles; each callback only forwards or does nothing.
 */
public final class AuthenticatorAppCallbacks implements ButtonClickListener, OfferSelectionHandler.SelectionListener, OnDestroyListener {

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.noOpDismissAction();
    }

    @Override
    public void onDestroy() {
        OnDestroyListener.a();
    }

    @Override
    public void onResult(Object o) {
        // Nothing to do with the result
    }
}
