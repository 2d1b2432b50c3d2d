package com.obledor.android.core.features.presenters.biometric.fingerprint;

import biometric.FingerprintAuthenticationCallback;
import biometric.FingerprintAuthenticationHolder;
import biometric.FingerprintAuthenticationState;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.R;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;

import moxy.InjectViewState;

import cancellation.AuthenticationCancellation;

/**
 * Presenter that runs one fingerprint authentication through the shared holder and forwards the
 * outcome to the view.
 */
@InjectViewState
public class FingerprintAuthenticationPresenter<T extends FingerprintAuthenticationView> extends BasePresenter<T> implements FingerprintAuthenticationCallback {

    private static final String TAG = FingerprintAuthenticationPresenter.class.getSimpleName();

    public void authenticateWithFingerprint() {

        // Create a new state for the authentication attempts
        FingerprintAuthenticationState state = new FingerprintAuthenticationState();
        state.attempts = 0;

        FingerprintAuthenticationHolder holder = FingerprintAuthenticationHolder.INSTANCE;

        // Hardware is checked before enrollment. Either failure is reported as fatal with zero
        // status and vendor codes, and the message is null when the holder has no context.
        if (holder.hardware == null || !holder.hardware.isHardwarePresent()) {
            onFailure(AuthenticationFailureReason.NO_HARDWARE, true, holder.context != null ? holder.context.getString(R.string.error_biometric_no_hardware) : null, 0, 0);
            return;
        }
        if (!holder.hardware.hasFingerprintRegistered()) {
            onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true, holder.context != null ? holder.context.getString(R.string.error_biometric_no_enrolled_fingerprint) : null, 0, 0);
            return;
        }

        // Create a new cancellation object
        holder.cancellation.set(new AuthenticationCancellation());

        // Start listening on the fingerprint sensor
        holder.hardware.authenticate(holder.cancellation.get(), this, state);
    }

    public void cancelAuthentication() {
        FingerprintAuthenticationHolder holder = FingerprintAuthenticationHolder.INSTANCE;

        // getAndSet(null) clears the holder before cancelling, so a repeated call, or one with
        // nothing started, does nothing.
        AuthenticationCancellation cancellation = holder.cancellation.getAndSet(null);
        if (cancellation != null) {
            try {
                // A NullPointerException from cancel is ignored; the holder is already cleared at
                // this point.
                cancellation.cancel();
            } catch (NullPointerException exception) {
            }
        }

    }

    public void hasFingerprintRegistered() {
        ((FingerprintAuthenticationView) getViewState()).hasFingerprintRegistered(Reprint.hasFingerprintRegistered());
    }

    public void isFingerprintSensorAvailable() {
        ((FingerprintAuthenticationView) getViewState()).isFingerprintSensorAvailable(Reprint.isHardwarePresent());
    }

    /**
     * The secret is not passed on; the view only learns that authentication succeeded.
     */
    @Override
    public void onSuccess(int secret) {
        ((FingerprintAuthenticationView) getViewState()).onFingerprintAuthenticationSuccess();
    }

    /**
     * Only details reach the view; the error type, fatal flag and codes are dropped.
     */
    @Override
    public void onFailure(AuthenticationFailureReason error, boolean fatal, CharSequence details, int statusCode, int vendorCode) {
        ((FingerprintAuthenticationView) getViewState()).onFingerprintAuthenticationFailed(details);
    }

}
