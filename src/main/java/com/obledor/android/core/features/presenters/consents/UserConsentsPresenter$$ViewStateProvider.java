package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.features.views.consents.UserConsentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new UserConsentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class UserConsentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserConsentsView$$State();
    }
}
