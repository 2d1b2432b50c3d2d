package com.obledor.android.core.features.presenters.devicesManagement;

import com.obledor.android.core.features.views.devicesManagement.DevicesManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DevicesManagementView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DevicesManagementPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DevicesManagementView$$State();
    }
}
