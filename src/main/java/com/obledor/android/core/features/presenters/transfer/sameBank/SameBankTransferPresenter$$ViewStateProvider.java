package com.obledor.android.core.features.presenters.transfer.sameBank;

import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SameBankTransferView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SameBankTransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SameBankTransferView$$State();
    }
}
