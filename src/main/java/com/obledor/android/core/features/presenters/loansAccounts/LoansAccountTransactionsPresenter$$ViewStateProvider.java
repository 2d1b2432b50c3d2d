package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoansAccountTransactionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoansAccountTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoansAccountTransactionsView$$State();
    }
}
