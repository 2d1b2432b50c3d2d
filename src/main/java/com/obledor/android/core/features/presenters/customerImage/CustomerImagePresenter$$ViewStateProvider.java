package com.obledor.android.core.features.presenters.customerImage;

import com.obledor.android.core.features.views.customerImage.CustomerImageView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CustomerImageView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CustomerImagePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerImageView$$State();
    }
}
