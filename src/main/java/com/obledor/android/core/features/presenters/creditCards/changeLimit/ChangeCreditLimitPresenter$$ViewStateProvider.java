package com.obledor.android.core.features.presenters.creditCards.changeLimit;

import com.obledor.android.core.features.views.creditCards.changeLimit.ChangeCreditLimitView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ChangeCreditLimitView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ChangeCreditLimitPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeCreditLimitView$$State();
    }
}
