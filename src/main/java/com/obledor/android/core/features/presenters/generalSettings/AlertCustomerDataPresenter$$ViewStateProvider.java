package com.obledor.android.core.features.presenters.generalSettings;

import com.obledor.android.core.features.views.generalSettings.AlertCustomerDataView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new AlertCustomerDataView state, which records view commands and replays them when
 * the view is reattached.
 */
public class AlertCustomerDataPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlertCustomerDataView$$State();
    }
}
