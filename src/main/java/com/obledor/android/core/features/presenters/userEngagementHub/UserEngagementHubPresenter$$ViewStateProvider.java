package com.obledor.android.core.features.presenters.userEngagementHub;

import com.obledor.android.core.features.views.userEngagementHub.UserEngagementHubView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new UserEngagementHubView state, which records view commands and replays them when
 * the view is reattached.
 */
public class UserEngagementHubPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserEngagementHubView$$State();
    }
}
