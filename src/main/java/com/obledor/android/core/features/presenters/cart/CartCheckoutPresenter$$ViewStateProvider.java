package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.features.views.cart.CartCheckoutView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CartCheckoutView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CartCheckoutPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CartCheckoutView$$State();
    }
}
