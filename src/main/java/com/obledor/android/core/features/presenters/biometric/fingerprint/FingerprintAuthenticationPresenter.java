package com.obledor.android.core.features.presenters.biometric.fingerprint;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;

import moxy.InjectViewState;

/**
 * Presenter that runs one fingerprint authentication through Reprint and forwards the
 * outcome to the view.
 */
@InjectViewState
public class FingerprintAuthenticationPresenter<T extends FingerprintAuthenticationView> extends BasePresenter<T> implements AuthenticationListener {

    private static final String TAG = FingerprintAuthenticationPresenter.class.getSimpleName();

    public void authenticateWithFingerprint() {
        // Reprint checks the hardware before enrollment; either failure comes back through
        // onFailure as fatal. Otherwise it starts listening on the fingerprint sensor.
        Reprint.authenticate(this);
    }

    public void cancelAuthentication() {
        // A repeated call, or one with nothing started, does nothing.
        Reprint.cancelAuthentication();
    }

    public void hasFingerprintRegistered() {
        getViewState().hasFingerprintRegistered(Reprint.hasFingerprintRegistered());
    }

    public void isFingerprintSensorAvailable() {
        getViewState().isFingerprintSensorAvailable(Reprint.isHardwarePresent());
    }

    /**
     * The secret is not passed on; the view only learns that authentication succeeded.
     */
    @Override
    public void onSuccess(int secret) {
        getViewState().onFingerprintAuthenticationSuccess();
    }

    /**
     * Only details reach the view; the error type, fatal flag and codes are dropped.
     */
    @Override
    public void onFailure(AuthenticationFailureReason error, boolean fatal, CharSequence details, int statusCode, int vendorCode) {
        getViewState().onFingerprintAuthenticationFailed(details);
    }

}
