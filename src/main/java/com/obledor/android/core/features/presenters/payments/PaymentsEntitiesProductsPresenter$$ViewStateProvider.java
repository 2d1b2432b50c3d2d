package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.features.views.payments.PaymentsEntitiesProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PaymentsEntitiesProductsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PaymentsEntitiesProductsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentsEntitiesProductsView$$State();
    }
}
