package com.obledor.android.core.features.presenters.core;

import com.obledor.android.core.features.views.core.CoreView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CoreView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CorePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CoreView$$State();
    }
}
