package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.features.views.forgetData.GetReasonsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new GetReasonsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class GetReasonsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetReasonsView$$State();
    }
}
