package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.features.views.forgetData.SendToWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SendToWorkflowView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SendToWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SendToWorkflowView$$State();
    }
}
