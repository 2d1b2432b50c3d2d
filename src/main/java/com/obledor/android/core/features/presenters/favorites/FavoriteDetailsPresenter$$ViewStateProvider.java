package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.features.views.favorites.FavoriteDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new FavoriteDetailsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class FavoriteDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavoriteDetailsView$$State();
    }
}
