package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new TransfersPeriodicitiesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class TransfersPeriodicitiesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransfersPeriodicitiesView$$State();
    }
}
