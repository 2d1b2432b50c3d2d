package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CurrentAccountsDetailsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CurrentAccountsDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CurrentAccountsDetailsView$$State();
    }
}
