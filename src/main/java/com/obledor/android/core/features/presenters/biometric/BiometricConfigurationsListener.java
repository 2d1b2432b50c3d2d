package com.obledor.android.core.features.presenters.biometric;

import configurations.ConfigurationsPayload;

import app.network.callbacks.BiometricSettingsManager;

import offers.OfferSelectionHandler;

public final class BiometricConfigurationsListener
        implements BiometricSettingsManager.ConfigurationsListener, OfferSelectionHandler.OfferSelectionListener {

    /**
     * The cast throws ClassCastException unless payload is a ConfigurationsPayload. A null payload
     * throws NullPointerException.
     */
    @Override
    public void onConfigurationsLoaded(Object payload) {
        ((ConfigurationsPayload) payload).getClass();
    }

    /**
     * Forwards to the presenter's static hook, which does nothing.
     */
    @Override
    public void setConfigurationsResult() {
        BiometricSettingsManagerPresenter.notifyConfigurationsResult();
    }
}
