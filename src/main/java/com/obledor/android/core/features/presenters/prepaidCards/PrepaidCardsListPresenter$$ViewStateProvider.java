package com.obledor.android.core.features.presenters.prepaidCards;

import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PrepaidCardsListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PrepaidCardsListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PrepaidCardsListView$$State();
    }
}
