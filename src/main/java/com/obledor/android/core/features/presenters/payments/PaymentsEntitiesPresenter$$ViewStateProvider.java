package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.features.views.payments.PaymentsEntitiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PaymentsEntitiesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PaymentsEntitiesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentsEntitiesView$$State();
    }
}
