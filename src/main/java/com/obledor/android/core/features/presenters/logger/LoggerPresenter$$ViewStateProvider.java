package com.obledor.android.core.features.presenters.logger;

import com.obledor.android.core.features.views.logger.LoggerView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoggerView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoggerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoggerView$$State();
    }
}
