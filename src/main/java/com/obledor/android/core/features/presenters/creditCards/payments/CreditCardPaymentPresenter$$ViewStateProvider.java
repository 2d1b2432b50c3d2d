package com.obledor.android.core.features.presenters.creditCards.payments;

import com.obledor.android.core.features.views.creditCards.payments.CreditCardPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CreditCardPaymentView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CreditCardPaymentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreditCardPaymentView$$State();
    }
}
