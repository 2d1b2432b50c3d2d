package com.obledor.android.core.features.presenters.alerts;

import com.obledor.android.core.features.views.alerts.AlertsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new AlertsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class AlertsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlertsView$$State();
    }
}
