package com.obledor.android.core.features.presenters.biometric.fingerprint;

import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new FingerprintAuthenticationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class FingerprintAuthenticationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FingerprintAuthenticationView$$State();
    }
}
