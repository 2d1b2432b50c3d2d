package com.obledor.android.core.features.presenters.generic;

import com.obledor.android.core.features.views.generic.ChallengeCredentialsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ChallengeCredentialsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ChallengeCredentialsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChallengeCredentialsView$$State();
    }
}
