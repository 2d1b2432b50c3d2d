package com.obledor.android.core.features.presenters.transfer.ownAccount;

import com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new OwnAccountTransferView state, which records view commands and replays them when
 * the view is reattached.
 */
public class OwnAccountTransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OwnAccountTransferView$$State();
    }
}
