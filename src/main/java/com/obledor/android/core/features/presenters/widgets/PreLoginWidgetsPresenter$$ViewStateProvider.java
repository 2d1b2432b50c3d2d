package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PreLoginWidgetsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PreLoginWidgetsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PreLoginWidgetsView$$State();
    }
}
