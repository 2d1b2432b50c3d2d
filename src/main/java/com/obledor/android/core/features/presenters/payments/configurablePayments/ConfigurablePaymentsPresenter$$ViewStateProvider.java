package com.obledor.android.core.features.presenters.payments.configurablePayments;

import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ConfigurablePaymentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ConfigurablePaymentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConfigurablePaymentsView$$State();
    }
}
