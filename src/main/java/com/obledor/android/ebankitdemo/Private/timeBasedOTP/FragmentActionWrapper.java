package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import app.alert.ButtonClickListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Q_2;

import callbacks.CampaignCallback;

/**
 * Serves two roles with one target. buttonClicked needs an AuthenticatorAppFragment and onSuccess
 * needs a FirebaseMessaging, so each instance fits only one role.
 */
public final class FragmentActionWrapper implements ButtonClickListener, CampaignCallback {
    public final Object target;

    public FragmentActionWrapper(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.refreshCredentialsState((AuthenticatorAppFragment) target);
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a Q_2, or this cast throws ClassCastException.
        Q_2 result = (Q_2) o;
        FirebaseMessaging fm = (FirebaseMessaging) target;
        if (fm.f.b() && result.h.a() != null) {
            synchronized (result) {
                if (result.g) return;
            }
            result.f(0L);
        }
    }
}
