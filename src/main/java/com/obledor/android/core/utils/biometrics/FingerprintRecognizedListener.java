package com.obledor.android.core.utils.biometrics;

import fingerprint.FingerprintError;

/**
 * Receives authenticate outcomes. onFailure can fire several times during one prompt.
 */
public interface FingerprintRecognizedListener {

    void onCancel(FingerprintError fingerprintError, boolean isInitialScreenCall, CharSequence errorMessage, int recovery, int errorCode);

    void onSuccess();

    void onFailure();

}
