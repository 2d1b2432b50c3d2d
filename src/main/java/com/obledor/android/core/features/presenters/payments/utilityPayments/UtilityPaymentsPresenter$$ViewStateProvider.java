package com.obledor.android.core.features.presenters.payments.utilityPayments;

import com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new UtilityPaymentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class UtilityPaymentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UtilityPaymentsView$$State();
    }
}
