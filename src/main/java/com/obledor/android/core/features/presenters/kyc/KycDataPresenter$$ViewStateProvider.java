package com.obledor.android.core.features.presenters.kyc;

import com.obledor.android.core.features.views.kyc.KycDataView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new KycDataView state, which records view commands and replays them when
 * the view is reattached.
 */
public class KycDataPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new KycDataView$$State();
    }
}
