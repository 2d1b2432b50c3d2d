package com.obledor.android.core.features.presenters.configurations;

import com.obledor.android.core.features.views.configurations.ConfigurationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ConfigurationsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConfigurationsView$$State();
    }
}
