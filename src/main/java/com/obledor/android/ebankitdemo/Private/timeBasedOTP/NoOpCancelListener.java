package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import app.alert.ButtonClickListener;

/**
 * Cancel button of the add-authenticator alert: it only closes the alert.
 */
public final class NoOpCancelListener implements ButtonClickListener {

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.noOpCancelAction();
    }
}
