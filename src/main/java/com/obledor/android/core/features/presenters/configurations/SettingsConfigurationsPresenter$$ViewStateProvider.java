package com.obledor.android.core.features.presenters.configurations;

import com.obledor.android.core.features.views.configurations.SettingsConfigurationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SettingsConfigurationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SettingsConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsConfigurationView$$State();
    }
}
