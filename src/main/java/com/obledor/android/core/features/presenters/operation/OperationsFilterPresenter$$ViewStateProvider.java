package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.features.views.operation.OperationsFilterView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new OperationsFilterView state, which records view commands and replays them when
 * the view is reattached.
 */
public class OperationsFilterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationsFilterView$$State();
    }
}
