package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.features.views.registration.ActivateAndCustomizeAliasView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ActivateAndCustomizeAliasView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ActivateAndCustomizeAliasPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ActivateAndCustomizeAliasView$$State();
    }
}
