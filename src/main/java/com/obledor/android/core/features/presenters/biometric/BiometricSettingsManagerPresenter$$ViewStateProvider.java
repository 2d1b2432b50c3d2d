package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new BiometricSettingsManagerView state, which records view commands and replays them when
 * the view is reattached.
 */
public class BiometricSettingsManagerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BiometricSettingsManagerView$$State();
    }
}
