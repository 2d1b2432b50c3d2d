/*
 * Routes two callbacks to one host object: an alert button click logs out through the
 * change-profile container fragment, and a debounced view click goes back through the base
 * activity.
 */
package com.obledor.android.ebankitdemo.Private.changeProfile;

import android.view.View;

import app.alert.ButtonClickListener;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;

public final class ChangeProfileActionHandler implements ButtonClickListener, DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Cast only when a callback runs, so each callback needs a host of its matching type.
     */
    public final Object host;

    public ChangeProfileActionHandler(Object host) {
        this.host = host;
    }

    @Override
    public void buttonClicked() {
        ChangeProfileContainerFragment.logoutOnSelectFailure((ChangeProfileContainerFragment) this.host);
    }

    @Override
    public void onDebouncedClick(View view) {
        BaseActivity.goBackFromDefaultNavigationClick((BaseActivity) this.host, view);
    }
}
