package com.obledor.android.core.features.presenters.exchanges;

import com.obledor.android.core.features.views.exchanges.ExchangesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ExchangesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ExchangesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExchangesView$$State();
    }
}
