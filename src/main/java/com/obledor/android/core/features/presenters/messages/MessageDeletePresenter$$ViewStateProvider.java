package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageDeleteView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MessageDeleteView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MessageDeletePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageDeleteView$$State();
    }
}
