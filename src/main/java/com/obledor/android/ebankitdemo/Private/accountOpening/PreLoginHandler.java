/*
 * Adapts one stored fragment to a debounced back click on the account opening manager and to a
 * dialog button for profile selection at logout on pre-login.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class PreLoginHandler implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {

    /**
     * Must match the callback used; the other callback's cast throws ClassCastException.
     */
    public final BaseFragment fragment;


    public PreLoginHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        AccountOpeningManagerFragment.onBackClick((AccountOpeningManagerFragment) this.fragment, v);
    }

    @Override
    public void buttonClicked() {
        PreLoginManagerFragment.onSelectProfileOnLogoutButtonClicked((PreLoginManagerFragment) this.fragment);
    }
}
