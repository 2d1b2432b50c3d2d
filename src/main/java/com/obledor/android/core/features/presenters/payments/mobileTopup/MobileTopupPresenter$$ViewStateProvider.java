package com.obledor.android.core.features.presenters.payments.mobileTopup;

import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MobileTopUpView state, which records view commands and replays them when
 * the view is reattached.
 */
public class MobileTopupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MobileTopUpView$$State();
    }
}
