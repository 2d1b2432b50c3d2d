package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.features.views.widgets.ManageWidgetsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ManageWidgetsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ManageWidgetsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ManageWidgetsView$$State();
    }
}
