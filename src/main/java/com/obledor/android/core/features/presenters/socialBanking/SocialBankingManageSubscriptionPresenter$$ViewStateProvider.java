package com.obledor.android.core.features.presenters.socialBanking;

import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SocialBankingManageSubscriptionView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SocialBankingManageSubscriptionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialBankingManageSubscriptionView$$State();
    }
}
