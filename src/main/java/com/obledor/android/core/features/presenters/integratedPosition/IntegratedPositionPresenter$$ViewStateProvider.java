package com.obledor.android.core.features.presenters.integratedPosition;

import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new IntegratedPositionView state, which records view commands and replays them when
 * the view is reattached.
 */
public class IntegratedPositionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IntegratedPositionView$$State();
    }
}
