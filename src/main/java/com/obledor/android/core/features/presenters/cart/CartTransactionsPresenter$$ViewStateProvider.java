package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.features.views.cart.CartTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CartTransactionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CartTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CartTransactionsView$$State();
    }
}
