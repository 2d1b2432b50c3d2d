package com.obledor.android.core.features.presenters.accountOpening;

import com.obledor.android.core.features.views.accountOpening.CountriesListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CountriesListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CountriesListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CountriesListView$$State();
    }
}
