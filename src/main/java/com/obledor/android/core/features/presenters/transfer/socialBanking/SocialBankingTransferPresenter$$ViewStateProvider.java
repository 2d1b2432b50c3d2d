package com.obledor.android.core.features.presenters.transfer.socialBanking;

import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SocialBankingTransferView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SocialBankingTransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialBankingTransferView$$State();
    }
}
