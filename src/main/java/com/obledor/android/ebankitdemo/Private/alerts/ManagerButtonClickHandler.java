/*
 * Routes an alert button click to one of four fragment actions selected by the integer kind given
 * at construction. This lets one listener class serve alerts on several unrelated screens.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.settings.biometrics.BiometricSettingsDetailsFragment;
import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppFragment;
import com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer.OwnAccountTransferStep1Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ManagerButtonClickHandler implements ButtonClickListener {

    public final int kind;
    public final BaseFragment fragment;

    public ManagerButtonClickHandler(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        // Kind 0 retries the alerts account subscription, kind 1 declines the biometric terms, and
        // kind 2 removes the authenticator app entry without registering. Any other value, such as
        // 3 or -1, falls to the own-account transfer's navigateToRoot. The fragment must match the
        // type its kind casts to.
        switch (kind) {
            case 0:
                AlertsManagerFragment.retrySubscribeNotificationsAccount((AlertsManagerFragment) fragment);
                return;
            case 1: {
                BiometricSettingsDetailsFragment.onDeclineTermsFromEnvironmentAlert((BiometricSettingsDetailsFragment) fragment);
                return;
            }
            case 2: {
                AuthenticatorAppFragment.removeWithoutRegistering((AuthenticatorAppFragment) fragment);
                return;
            }
            default:
                ((OwnAccountTransferStep1Fragment) fragment).navigateToRoot();
                return;
        }
    }
}
