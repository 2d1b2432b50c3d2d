/*
 * Holds a CorePresenter.PermissionsListener and, on onResult, forwards the boolean status to it
 * through notifyPermissionsChecked.
 */
package com.obledor.android.core.features.presenters.core;

public final class CorePermissionsCallback {
    public final CorePresenter.PermissionsListener listener;

    public final void onResult(boolean status) {
        CorePresenter.PermissionsListener.notifyPermissionsChecked(this.listener, status);
    }

    public CorePermissionsCallback(CorePresenter.PermissionsListener listener) {
        this.listener = listener;
    }
}
