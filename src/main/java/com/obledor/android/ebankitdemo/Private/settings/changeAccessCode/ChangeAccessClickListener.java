/*
 * Dispatches one View click to one of three handlers, chosen by the integer type fixed at
 * construction. Type 0 confirms the first change-access-code step, and type 1 sends from the login
 * OTP dialog. Any other type calls onButtonClick on a state listener. The target must be of the
 * class its type expects, otherwise the cast throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeAccessCode;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpDialogFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

public final class ChangeAccessClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public ChangeAccessClickListener(int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                ChangeAccessCodeStep1Fragment.handleConfirmClick(
                        (ChangeAccessCodeStep1Fragment) this.target, view);
                return;
            case 1:
                LoginOtpDialogFragment.handleSendClick((LoginOtpDialogFragment) this.target, view);
                return;
            // Any type other than 0 and 1 falls through to here, so the target must implement
            // StateClickListener.
            default:
                ((StateClickListener) this.target).onButtonClick();
                return;
        }
    }
}
