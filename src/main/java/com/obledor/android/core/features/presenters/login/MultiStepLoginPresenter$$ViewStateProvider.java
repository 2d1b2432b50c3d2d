package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.MultiStepLoginView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MultiStepLoginView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MultiStepLoginPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MultiStepLoginView$$State();
    }
}
