package com.obledor.android.core.features.presenters.debitCards;

import com.obledor.android.core.features.views.debitCards.DebitCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DebitCardsListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DebitCardsListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DebitCardsListView$$State();
    }
}
