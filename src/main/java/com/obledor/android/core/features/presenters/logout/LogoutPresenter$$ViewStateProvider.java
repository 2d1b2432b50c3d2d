package com.obledor.android.core.features.presenters.logout;

import com.obledor.android.core.features.views.logout.LogoutView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LogoutView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LogoutPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LogoutView$$State();
    }
}
