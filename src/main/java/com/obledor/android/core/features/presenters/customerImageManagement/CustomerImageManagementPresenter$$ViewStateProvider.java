package com.obledor.android.core.features.presenters.customerImageManagement;

import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CustomerImageManagementView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CustomerImageManagementPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerImageManagementView$$State();
    }
}
