package com.obledor.android.core.features.presenters.core;

/**
 * Adapter that forwards a boolean result to the listener's private onPermissionsChecked.
 */
public final class CorePermissionsCallback {
    public final CorePresenter$1 listener;

    public final void onResult(boolean status) {
        CorePresenter$1.notifyPermissionsChecked(this.listener, status);
    }

    public CorePermissionsCallback(CorePresenter$1 listener) {
        this.listener = listener;
    }
}
