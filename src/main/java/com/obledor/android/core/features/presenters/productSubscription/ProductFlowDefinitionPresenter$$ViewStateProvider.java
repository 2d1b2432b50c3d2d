package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ProductFlowDefinitionView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ProductFlowDefinitionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductFlowDefinitionView$$State();
    }
}
