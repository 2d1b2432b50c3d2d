package com.obledor.android.core.features.presenters.internationalCodes;

import com.obledor.android.core.features.views.internationalCodes.InternationalCodesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new InternationalCodesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class InternationalCodesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InternationalCodesView$$State();
    }
}
