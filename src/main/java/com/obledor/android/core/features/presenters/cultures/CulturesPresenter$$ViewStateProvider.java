package com.obledor.android.core.features.presenters.cultures;

import com.obledor.android.core.features.views.cultures.CulturesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CulturesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CulturesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CulturesView$$State();
    }
}
