package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageSendView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MessageSendView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MessageSendPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageSendView$$State();
    }
}
