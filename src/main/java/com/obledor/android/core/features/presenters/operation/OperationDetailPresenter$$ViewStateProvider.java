package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.features.views.operation.OperationDetailView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new OperationDetailView state, which records view commands and replays them when
 * the view is reattached.
 */
public class OperationDetailPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationDetailView$$State();
    }
}
