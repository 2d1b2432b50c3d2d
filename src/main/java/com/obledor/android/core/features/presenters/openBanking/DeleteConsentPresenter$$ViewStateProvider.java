package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.features.views.openBanking.DeleteConsentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DeleteConsentView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DeleteConsentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeleteConsentView$$State();
    }
}
