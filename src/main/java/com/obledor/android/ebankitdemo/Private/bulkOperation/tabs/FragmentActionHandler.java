/*
 * Routes clicks to one fragment, choosing the target method by an integer action type fixed at
 * construction.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

import app.ui.helpers.DebouncedClickListener;

import android.view.View;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationCalculateRatesFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingTransferStep1Fragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Shared listener that forwards button and debounced view clicks to the fragment
 * selected by {@code actionType}.
 */
public final class FragmentActionHandler implements ButtonClickListener, DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Selects the branch in both click methods: button clicks give 0 and 1 their own targets,
     * debounced clicks give only 2 its own, and every other value takes the default branch.
     */
    public final int actionType;
    /**
     * Cast to the type the chosen branch expects, so a mismatched fragment throws
     * ClassCastException at click time, not at construction.
     */
    public final BaseFragment fragment;

    public FragmentActionHandler(final BaseFragment fragment, final int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        // Example: actionType 2 lands in the default branch here, so a button click then needs an
        // OnBoardingStepOTPValidationFragment.
        switch (this.actionType) {
            case 0:
                ThirdPartyFragment.reloadInitialData((ThirdPartyFragment) this.fragment);
                break;
            case 1:
                ((LoanCalculationCalculateRatesFragment) this.fragment).navigateToRoot();
                break;
            default:
                OnBoardingStepOTPValidationFragment.retryOtpAfterConfirm((OnBoardingStepOTPValidationFragment) this.fragment);
                break;
        }
    }

    @Override
    public void onDebouncedClick(final View v) {
        // Any value but 2, including 0 and 1, runs the back navigation handler of
        // SocialBankingTransferStep1Fragment.
        switch (this.actionType) {
            case 2:
                BaseTransactionStep2Fragment.onConfirmClicked((BaseTransactionStep2Fragment) this.fragment, v);
                break;
            default:
                SocialBankingTransferStep1Fragment.onBackNavigationClick((SocialBankingTransferStep1Fragment) this.fragment, v);
                break;
        }
    }
}
