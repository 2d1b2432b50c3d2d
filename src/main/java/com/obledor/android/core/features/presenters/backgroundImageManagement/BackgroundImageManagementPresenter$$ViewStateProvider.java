package com.obledor.android.core.features.presenters.backgroundImageManagement;

import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new BackgroundImageManagementView state, which records view commands and replays them when
 * the view is reattached.
 */
public class BackgroundImageManagementPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BackgroundImageManagementView$$State();
    }
}
