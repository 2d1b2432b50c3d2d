package com.obledor.android.core.features.presenters.payments.utilityTopup;

import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new UtilityTopupView state, which records view commands and replays them when
 * the view is reattached.
 */
public class UtilityTopupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UtilityTopupView$$State();
    }
}
