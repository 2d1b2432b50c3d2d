package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoansPaymentsPlanView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoansPaymentsPlanPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoansPaymentsPlanView$$State();
    }
}
