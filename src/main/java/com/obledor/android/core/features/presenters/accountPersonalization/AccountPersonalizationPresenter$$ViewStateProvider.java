package com.obledor.android.core.features.presenters.accountPersonalization;

import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new AccountPersonalizationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class AccountPersonalizationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AccountPersonalizationView$$State();
    }
}
