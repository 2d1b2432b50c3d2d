package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.features.views.favorites.FavoritesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new FavoritesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class FavoritesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavoritesView$$State();
    }
}
