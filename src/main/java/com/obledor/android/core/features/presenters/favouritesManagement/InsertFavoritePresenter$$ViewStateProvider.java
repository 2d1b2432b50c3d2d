package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new InsertFavoriteView state, which records view commands and replays them when
 * the view is reattached.
 */
public class InsertFavoritePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InsertFavoriteView$$State();
    }
}
