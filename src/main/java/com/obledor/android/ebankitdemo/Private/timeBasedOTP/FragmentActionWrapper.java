package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import app.alert.ButtonClickListener;

/**
 * Alert button of the authenticator app screen, rebuilt from its one use: the screen refreshes
 * its credentials state. target must be an AuthenticatorAppFragment.
 */
public final class FragmentActionWrapper implements ButtonClickListener {
    public final Object target;

    public FragmentActionWrapper(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.refreshCredentialsState((AuthenticatorAppFragment) target);
    }
}
