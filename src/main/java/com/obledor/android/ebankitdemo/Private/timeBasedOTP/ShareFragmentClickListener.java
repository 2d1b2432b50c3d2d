package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import android.view.View;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.ShortcutsFragment;

/**
 * Action 0 starts registration on an AuthenticatorAppFragment; any other value shares by email
 * from a ShortcutsFragment. The fragment must match the action, or the cast throws
 * ClassCastException.
 */
public final class ShareFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public ShareFragmentClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BaseFragment fragment = this.fragment;
        switch (action) {
            case 0:
                AuthenticatorAppFragment.onRegisterClicked((AuthenticatorAppFragment) fragment, v);
                break;
            default:
                ShortcutsFragment.onShareEmailClicked((ShortcutsFragment) fragment, v);
                break;
        }
    }
}
