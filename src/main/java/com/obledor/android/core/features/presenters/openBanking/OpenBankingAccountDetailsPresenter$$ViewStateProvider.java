package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.features.views.openBanking.OpenBankingAccountDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new OpenBankingAccountDetailsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class OpenBankingAccountDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OpenBankingAccountDetailsView$$State();
    }
}
