package com.obledor.android.core.features.presenters.products;

import com.obledor.android.core.features.views.products.ProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ProductsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ProductsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductsView$$State();
    }
}
