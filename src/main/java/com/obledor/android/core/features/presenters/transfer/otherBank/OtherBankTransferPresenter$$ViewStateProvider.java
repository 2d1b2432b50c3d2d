package com.obledor.android.core.features.presenters.transfer.otherBank;

import com.obledor.android.core.features.views.transfer.otherBank.OtherBankTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new OtherBankTransferView state, which records view commands and replays them when
 * the view is reattached.
 */
public class OtherBankTransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OtherBankTransferView$$State();
    }
}
