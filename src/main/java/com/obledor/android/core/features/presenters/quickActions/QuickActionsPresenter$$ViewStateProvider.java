package com.obledor.android.core.features.presenters.quickActions;

import com.obledor.android.core.features.views.quickActions.QuickActionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new QuickActionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class QuickActionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QuickActionsView$$State();
    }
}
