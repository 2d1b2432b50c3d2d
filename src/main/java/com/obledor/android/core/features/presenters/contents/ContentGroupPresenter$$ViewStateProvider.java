package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.features.views.contents.ContentGroupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ContentGroupView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ContentGroupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContentGroupView$$State();
    }
}
