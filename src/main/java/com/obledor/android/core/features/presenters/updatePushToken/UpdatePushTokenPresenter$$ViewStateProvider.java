package com.obledor.android.core.features.presenters.updatePushToken;

import com.obledor.android.core.features.views.updatePushToken.UpdatePushTokenView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new UpdatePushTokenView state, which records view commands and replays them when
 * the view is reattached.
 */
public class UpdatePushTokenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UpdatePushTokenView$$State();
    }
}
