package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessagesListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MessagesListView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MessagesListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessagesListView$$State();
    }
}
