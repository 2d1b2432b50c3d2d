/*
 * Routes a state-view button press back to the fragment that owns it, choosing between the
 * current-accounts and associated-account transaction screens by an integer code fixed at
 * construction. The stored fragment is cast to the screen type that the code selects, so the
 * caller must pair code and fragment correctly or the click throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.currentAccounts;

import com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList.AssociatedAccountTransactionsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.io.Serializable;

public final class FragmentClickListener
    implements StateClickListener, Serializable
{

    // 0 = current accounts transactions, anything else = associated account transactions
    public final int actionType;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int actionType)
    {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick()
    {
        switch (actionType)
        {
            case 0:
                // Code 0 asks the current-accounts screen to load its transactions again.
                CurrentAccountsTransactionsFragment.retryAccountTransactions((CurrentAccountsTransactionsFragment) fragment);
                return;
            default:
                AssociatedAccountTransactionsFragment.onStateButtonClick((AssociatedAccountTransactionsFragment) fragment);
                return;
        }
    }
}
