package com.obledor.android.core.features.presenters.cheques.requestCheques;

import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RequestChequesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class RequestChequesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RequestChequesView$$State();
    }
}
