package com.obledor.android.core.features.presenters.relatedCustomers;

import com.obledor.android.core.features.views.relatedCustomers.RelatedCustomersView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RelatedCustomersView state, which records view commands and replays them when
 * the view is reattached.
 */
public class RelatedCustomersPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RelatedCustomersView$$State();
    }
}
