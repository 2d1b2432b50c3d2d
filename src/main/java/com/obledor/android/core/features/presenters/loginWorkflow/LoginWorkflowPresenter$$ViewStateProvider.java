package com.obledor.android.core.features.presenters.loginWorkflow;

import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoginWorkflowView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoginWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginWorkflowView$$State();
    }
}
