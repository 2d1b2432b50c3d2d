package com.obledor.android.core.features.presenters.cardTransactions;

import com.obledor.android.core.features.views.cardTransactions.CardTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CardTransactionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CardTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardTransactionsView$$State();
    }
}
