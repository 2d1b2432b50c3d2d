package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import app.alert.ButtonClickListener;

/**
 * Cancel button of the remove-authenticator alert, rebuilt from its one use: it only closes the
 * alert.
 */
public final class AuthenticatorAppCallbacks implements ButtonClickListener {

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.noOpDismissAction();
    }
}
