package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.features.views.savingConstitution.CustomerInterestRatesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CustomerInterestRatesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CustomerInterestRatesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerInterestRatesView$$State();
    }
}
