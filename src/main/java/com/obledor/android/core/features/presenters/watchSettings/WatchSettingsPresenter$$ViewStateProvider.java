package com.obledor.android.core.features.presenters.watchSettings;

import com.obledor.android.core.features.views.watchSettings.WatchSettingsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new WatchSettingsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class WatchSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WatchSettingsView$$State();
    }
}
