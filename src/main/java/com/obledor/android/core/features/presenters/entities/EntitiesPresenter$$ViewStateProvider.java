package com.obledor.android.core.features.presenters.entities;

import com.obledor.android.core.features.views.entities.EntitiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new EntitiesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class EntitiesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EntitiesView$$State();
    }
}
