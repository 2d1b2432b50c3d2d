package com.obledor.android.core.features.presenters.cardAccount;

import com.obledor.android.core.features.views.cardAccount.CardAccountsDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CardAccountsDetailsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CardAccountsDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardAccountsDetailsView$$State();
    }
}
