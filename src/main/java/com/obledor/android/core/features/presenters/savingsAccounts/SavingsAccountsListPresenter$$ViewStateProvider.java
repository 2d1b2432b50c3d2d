package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SavingsAccountsListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SavingsAccountsListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingsAccountsListView$$State();
    }
}
