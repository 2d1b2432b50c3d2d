/*
 * Alert button listener that retries loading the consents list; the target must be a
 * ConsentsManagementPersonalManagerFragment or the cast throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import app.alert.ButtonClickListener;

public final class ObjectCallback implements ButtonClickListener {
    public final Object target;

    public ObjectCallback(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        ConsentsManagementPersonalManagerFragment.retryConsentsList((ConsentsManagementPersonalManagerFragment) target);
    }
}
