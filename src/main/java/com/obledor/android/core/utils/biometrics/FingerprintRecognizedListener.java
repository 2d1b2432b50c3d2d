/*
 * Receives the outcome of BiometricManager.authenticate: success, a rejected attempt, or a cancel
 * with reason, message and codes.
 */
package com.obledor.android.core.utils.biometrics;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

public interface FingerprintRecognizedListener {

    void onCancel(AuthenticationFailureReason fingerprintError, boolean isInitialScreenCall, CharSequence errorMessage, int recovery, int errorCode);

    void onSuccess();

    void onFailure();

}
