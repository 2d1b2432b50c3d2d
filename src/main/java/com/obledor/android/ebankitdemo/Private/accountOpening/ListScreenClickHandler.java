/*
 * Adapts one stored fragment to two callback types: a debounced view click goes to the address
 * screen's back action, and a dialog button goes to the loan product request.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationListScreenFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ListScreenClickHandler implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {

    /**
     * Must be the fragment type of whichever callback fires; the other callback's cast would throw
     * ClassCastException.
     */
    public final BaseFragment fragment;


    public ListScreenClickHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onDebouncedClick(View v) {
        AccountOpeningAddressFragment.onBackClick((AccountOpeningAddressFragment) this.fragment, v);
    }

    @Override
    public final void buttonClicked() {
        LoanCalculationListScreenFragment.invokeGetAvailableLoanProducts((LoanCalculationListScreenFragment) this.fragment);
    }
}
