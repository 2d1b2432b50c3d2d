package com.obledor.android.core.features.presenters.loanProducts;

import com.obledor.android.core.features.views.loanProducts.LoanProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoanProductsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoanProductsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoanProductsView$$State();
    }
}
