package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.features.views.contents.ContentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ContentView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ContentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContentView$$State();
    }
}
