package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SavingsAccountTransactionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SavingsAccountTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingsAccountTransactionsView$$State();
    }
}
