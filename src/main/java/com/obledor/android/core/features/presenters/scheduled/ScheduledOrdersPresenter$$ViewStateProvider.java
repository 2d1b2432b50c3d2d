package com.obledor.android.core.features.presenters.scheduled;

import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ScheduledOrdersView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ScheduledOrdersPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScheduledOrdersView$$State();
    }
}
