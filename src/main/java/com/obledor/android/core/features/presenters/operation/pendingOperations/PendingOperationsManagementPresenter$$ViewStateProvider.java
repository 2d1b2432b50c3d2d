package com.obledor.android.core.features.presenters.operation.pendingOperations;

import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PendingOperationsManagementView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PendingOperationsManagementPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PendingOperationsManagementView$$State();
    }
}
