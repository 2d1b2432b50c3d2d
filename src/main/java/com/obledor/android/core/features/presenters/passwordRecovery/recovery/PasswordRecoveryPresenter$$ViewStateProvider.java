package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PasswordRecoveryView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PasswordRecoveryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PasswordRecoveryView$$State();
    }
}
