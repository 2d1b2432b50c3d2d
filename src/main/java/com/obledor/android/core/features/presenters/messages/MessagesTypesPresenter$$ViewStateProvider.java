package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessagesTypesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MessagesTypesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MessagesTypesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessagesTypesView$$State();
    }
}
