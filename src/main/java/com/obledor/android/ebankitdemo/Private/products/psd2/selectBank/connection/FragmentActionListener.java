/*
 * Routes a state-view button click to a fragment by a numeric action code. Code 0 restarts the
 * bank connection on a PSD2ConnectBankFragment, and any other code retries debit cards on a
 * DetailsAdapterFragment.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.connection;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.io.Serializable;

public final class FragmentActionListener implements StateClickListener, Serializable {

    public final int actionType;
    public final BaseFragment target;

    public FragmentActionListener(BaseFragment target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onButtonClick() {
        // The target is cast to the type the code implies, so a mismatched pair of target and code
        // throws ClassCastException only when the button is clicked.
        switch (actionType) {
            case 0:
                PSD2ConnectBankFragment.startConnectBank((PSD2ConnectBankFragment) target);
                break;
            default:
                DetailsAdapterFragment.retryDebitCards((DetailsAdapterFragment) target);
        }
    }
}
