package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MessageDetailsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MessageDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageDetailsView$$State();
    }
}
