/*
 * Routes a view click to one of two handlers chosen by an integer selector: 0 goes to the
 * calculate-rates fragment's static entry point, and any other value goes to the onboarding
 * document view holder.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.onBoarding.OnBoardingDocumentViewAdapter;

// Shared click listener; the selector picks which target handles the click.
public final class ClickDispatchListener implements View.OnClickListener {
    public final int selector;    public final Object target;

    public ClickDispatchListener(int selector, Object target) {
        super();
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts target to its handler's type, so a selector paired with the wrong kind
        // of target fails with ClassCastException only when the click happens.
        switch (selector) {
            case 0:
                LoanCalculationCalculateRatesFragment.invokeCalculateClick((LoanCalculationCalculateRatesFragment) target, view);
                return;
            default:
                OnBoardingDocumentViewAdapter.ViewHolder.handleClick((OnBoardingDocumentViewAdapter.ViewHolder) target, view);
                return;
        }
    }
}
