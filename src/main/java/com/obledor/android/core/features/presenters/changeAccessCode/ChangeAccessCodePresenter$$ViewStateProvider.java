package com.obledor.android.core.features.presenters.changeAccessCode;

import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ChangeAccessCodeView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ChangeAccessCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeAccessCodeView$$State();
    }
}
