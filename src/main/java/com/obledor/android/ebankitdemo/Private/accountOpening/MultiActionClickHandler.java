/*
 * Adapts a stored fragment to three callback types: debounced view clicks, dialog buttons and a
 * survey dismissal. Clicks and buttons each choose among fragment actions by mode, with different
 * mode numbering, and dismissal ignores mode. Every path casts the fragment to the type its action
 * needs, so a mismatch throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationDetailsFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesDetailFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.userEngagementHub.UserEngagementHubManager;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import survey.callback.DismissListener;

public final class MultiActionClickHandler
        implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener, DismissListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public MultiActionClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onDebouncedClick(View v) {
        // Mode 0 is the account details back click; every other mode, such as 1 or 2, edits the
        // transaction cart.
        switch (this.mode) {
            case 0:
                AccountOpeningAccountDetailsFragment.onBackClick((AccountOpeningAccountDetailsFragment) fragment, v);
                break;
            default:
                BaseTransactionStep2Fragment.handleEditCartClick((BaseTransactionStep2Fragment) fragment, v);
                break;
        }
    }

    @Override
    public final void buttonClicked() {
        // Here mode 0 is not special: 1 shares the loan calculation, 2 removes a favourite widget,
        // and 0 or any other value retries the OTP.
        switch (this.mode) {
            case 1:
                LoanCalculationDetailsFragment.invokeShowShareMenu((LoanCalculationDetailsFragment) fragment);
                break;
            case 2:
                CustomizeFavouritesDetailFragment.confirmRemoveFavouriteWidget((CustomizeFavouritesDetailFragment) fragment);
                break;
            default:
                OnBoardingStepOTPValidationFragment.triggerRetryOtpAfterFailure((OnBoardingStepOTPValidationFragment) fragment);
                break;
        }
    }

    @Override
    public final void onDismiss() {
        // Requires the stored object to be a UserEngagementHubManager; mode plays no part.
        UserEngagementHubManager.onDismissed((UserEngagementHubManager) this.fragment);
    }
}
