package com.obledor.android.core.features.presenters.operation.pendingOperations;

import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsFilterView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PendingOperationsFilterView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PendingOperationsFilterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PendingOperationsFilterView$$State();
    }
}
