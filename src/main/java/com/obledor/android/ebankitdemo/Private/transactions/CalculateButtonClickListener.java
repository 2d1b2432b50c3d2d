package com.obledor.android.ebankitdemo.Private.transactions;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationDetailsFragment;

/**
 * Calculate buttons. On a transaction summary (step 2) the button adds the operation to the
 * cart; in the loan simulation's bottom menu it runs the calculation.
 */
public final class CalculateButtonClickListener implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {
    public final Object fragment;

    public CalculateButtonClickListener(BaseTransactionStep2Fragment fragment) {
        this.fragment = fragment;
    }

    public CalculateButtonClickListener(LoanCalculationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        BaseTransactionStep2Fragment.handleAddToCartClick((BaseTransactionStep2Fragment) fragment, view);
    }

    @Override
    public void buttonClicked() {
        LoanCalculationDetailsFragment.invokeCalculateButtonClick((LoanCalculationDetailsFragment) fragment);
    }
}
