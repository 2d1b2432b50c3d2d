package com.obledor.android.core.features.presenters.cheques;

import com.obledor.android.core.features.views.cheques.IssuedChequesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new IssuedChequesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class IssuedChequesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IssuedChequesView$$State();
    }
}
