/*
 * Sends a view click to one of two static handlers, chosen by an integer selector. A selector of 0
 * calls PasswordRecoveryManagerFragment.onBackClick, and any other value calls
 * ThirdPartyListViewAdapter.ViewHolder.handleEndActionClick.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.pendingOperations.ThirdPartyListViewAdapter;

public final class RecoveryClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    public RecoveryClickListener(int switching_field, Object target) {
        this.switching_field = switching_field;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast to the handler's type only when clicked, so a target of the wrong
        // type throws ClassCastException at that point, not when the listener is built.
        switch (switching_field) {
            case 0:
                PasswordRecoveryManagerFragment.onBackClick((PasswordRecoveryManagerFragment) target, view);
                return;
            default:
                ThirdPartyListViewAdapter.ViewHolder.handleEndActionClick((ThirdPartyListViewAdapter.ViewHolder) target, view);
                return;
        }
    }
}
