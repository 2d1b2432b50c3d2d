package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep3View$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PasswordRecoveryStep3View state, which records view commands and replays them when
 * the view is reattached.
 */
public class PasswordRecoveryStep3Presenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PasswordRecoveryStep3View$$State();
    }
}
