/*
 * Forwards the biometric settings manager's configuration-result callback to the presenter's
 * static notifyConfigurationsResult hook.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.network.callbacks.BiometricSettingsManager;

public final class BiometricConfigurationsListener
        implements BiometricSettingsManager.ConfigurationsListener {

    @Override
    public void setConfigurationsResult() {
        BiometricSettingsManagerPresenter.notifyConfigurationsResult();
    }
}
