package com.obledor.android.core.features.presenters.dashboard;

import com.obledor.android.core.features.views.dashboard.DashboardSetupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DashboardSetupView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DashboardSetupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DashboardSetupView$$State();
    }
}
