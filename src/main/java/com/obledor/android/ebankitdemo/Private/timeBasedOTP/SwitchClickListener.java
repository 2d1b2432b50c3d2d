/*
 * Dispatches a click by its action code: 0 goes to
 * AuthenticatorAppFragment.onAddAuthenticatorClicked, 1 to
 * AccountOpeningUploadDocsAdapter.ViewHolder.handleItemClick, and any other value dismisses a
 * SurveyFragment. The target is cast per action, so it must match that type or the click throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningUploadDocsAdapter;

import survey.ui.SurveyFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SwitchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AuthenticatorAppFragment.onAddAuthenticatorClicked((AuthenticatorAppFragment) target, v);
                break;
            case 1:
                AccountOpeningUploadDocsAdapter.ViewHolder.handleItemClick((AccountOpeningUploadDocsAdapter.ViewHolder) target, v);
                break;
            default:
                ((SurveyFragment) target).dismiss();
                break;
        }
    }
}
