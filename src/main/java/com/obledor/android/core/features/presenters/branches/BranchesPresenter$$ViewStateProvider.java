package com.obledor.android.core.features.presenters.branches;

import com.obledor.android.core.features.views.branches.BranchesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new BranchesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class BranchesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BranchesView$$State();
    }
}
