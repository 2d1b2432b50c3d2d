/*
 * Routes a click to one of two static handlers, chosen by the type code fixed at construction, and
 * passes the stored fragment to that handler.
 */
package com.obledor.android.ebankitdemo.Private.userEngagementHub;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep1Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class UserEngagementClickListener implements View.OnClickListener {
    public final int type;

    public UserEngagementClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    public final BaseFragment fragment;

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the store-rating path and any other value goes to the password-recovery
        // confirm step. The stored fragment must be of the class that matches the type, or the
        // cast throws ClassCastException. For example, a UserEngagementHubManager built with type
        // 1 fails on click.
        switch (this.type) {
            case 0:
                UserEngagementHubManager.onRateInStoreClicked((UserEngagementHubManager) this.fragment, view);
                return;
            default:
                PasswordRecoveryStep1Fragment.onConfirmClick((PasswordRecoveryStep1Fragment) this.fragment, view);
                return;
        }
    }
}
