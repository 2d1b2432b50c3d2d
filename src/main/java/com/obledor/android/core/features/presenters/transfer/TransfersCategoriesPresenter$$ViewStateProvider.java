package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.features.views.transfer.TransfersCategoriesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new TransfersCategoriesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class TransfersCategoriesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransfersCategoriesView$$State();
    }
}
