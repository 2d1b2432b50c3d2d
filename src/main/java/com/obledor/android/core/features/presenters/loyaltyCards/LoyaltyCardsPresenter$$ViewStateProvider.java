package com.obledor.android.core.features.presenters.loyaltyCards;

import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoyaltyCardsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoyaltyCardsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoyaltyCardsView$$State();
    }
}
