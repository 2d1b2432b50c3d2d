package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CurrentAccountsListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CurrentAccountsListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CurrentAccountsListView$$State();
    }
}
