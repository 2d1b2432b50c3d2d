package com.obledor.android.core.features.presenters.creditCards.cardCancellation;

import com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CardCancellationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CardCancellationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardCancellationView$$State();
    }
}
