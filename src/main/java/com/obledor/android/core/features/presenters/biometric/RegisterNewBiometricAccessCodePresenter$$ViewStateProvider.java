package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RegisterNewBiometricAccessCodeView state, which records view commands and replays them when
 * the view is reattached.
 */
public class RegisterNewBiometricAccessCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterNewBiometricAccessCodeView$$State();
    }
}
