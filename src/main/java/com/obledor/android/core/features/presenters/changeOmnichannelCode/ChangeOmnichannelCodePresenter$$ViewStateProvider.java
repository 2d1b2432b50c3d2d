package com.obledor.android.core.features.presenters.changeOmnichannelCode;

import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ChangeOmnichannelCodeView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ChangeOmnichannelCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeOmnichannelCodeView$$State();
    }
}
