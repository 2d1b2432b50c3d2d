package com.obledor.android.core.features.presenters.corporate;

import com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CorporateGroupsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CorporateGroupsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CorporateGroupsView$$State();
    }
}
