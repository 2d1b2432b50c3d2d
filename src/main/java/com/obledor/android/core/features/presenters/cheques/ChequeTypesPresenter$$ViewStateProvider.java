package com.obledor.android.core.features.presenters.cheques;

import com.obledor.android.core.features.views.cheques.ChequeTypesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ChequeTypesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ChequeTypesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChequeTypesView$$State();
    }
}
