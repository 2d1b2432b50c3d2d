package com.obledor.android.core.features.presenters.manageOtp;

import com.obledor.android.core.features.views.manageOtp.ManageDefaultOtpView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ManageDefaultOtpView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ManageDefaultOtpPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ManageDefaultOtpView$$State();
    }
}
