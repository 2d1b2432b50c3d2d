package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.SecurityConfigurationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SecurityConfigurationsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SecurityConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SecurityConfigurationsView$$State();
    }
}
