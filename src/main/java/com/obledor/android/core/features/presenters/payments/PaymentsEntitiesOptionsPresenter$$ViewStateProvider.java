package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.features.views.payments.PaymentsEntitiesOptionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PaymentsEntitiesOptionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PaymentsEntitiesOptionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentsEntitiesOptionsView$$State();
    }
}
