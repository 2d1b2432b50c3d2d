package com.obledor.android.core.features.presenters.currencies;

import com.obledor.android.core.features.views.currencies.CurrenciesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CurrenciesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CurrenciesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CurrenciesView$$State();
    }
}
