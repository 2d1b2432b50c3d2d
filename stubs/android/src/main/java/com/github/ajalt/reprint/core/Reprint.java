/*
 * Stand-in for com.github.ajalt.reprint.core.Reprint (Reprint fingerprint library, not served by Maven Central):
 * only the members the app calls, the device checks isHardwarePresent and hasFingerprintRegistered, answered by the
 * platform's FingerprintManager of the context given to initialize (or of the running application), and one
 * authentication at a time (authenticate, cancelAuthentication) through that FingerprintManager.
 */
package com.github.ajalt.reprint.core;

import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import java.util.concurrent.atomic.AtomicReference;

public final class Reprint {
    private static Context context;

    /** Tag of the one module here, the platform's fingerprint manager. */
    public static final int MODULE_TAG = 1;

    private static final AtomicReference<CancellationSignal> cancellation = new AtomicReference<>();

    private Reprint() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static FingerprintManager manager() {
        Context c = context;
        if (c == null) {
            try {
                c = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return c == null ? null : (FingerprintManager) c.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isHardwarePresent() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasFingerprintRegistered() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * Starts listening on the fingerprint sensor. Missing hardware or no enrolled fingerprint are
     * reported at once as fatal failures; a fingerprint not recognised is a non-fatal failure and
     * the sensor keeps listening.
     */
    public static void authenticate(final AuthenticationListener listener) {
        FingerprintManager manager = manager();
        if (manager == null || !manager.isHardwareDetected()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, "Fingerprint hardware is not available.", MODULE_TAG, 0);
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true, "No fingerprint is enrolled on this device.", MODULE_TAG, 0);
            return;
        }
        CancellationSignal signal = new CancellationSignal();
        CancellationSignal previous = cancellation.getAndSet(signal);
        if (previous != null) {
            previous.cancel();
        }
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellation.compareAndSet(signal, null);
                listener.onSuccess(MODULE_TAG);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false, "Fingerprint not recognised.", MODULE_TAG, 0);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                cancellation.compareAndSet(signal, null);
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                AuthenticationFailureReason reason;
                switch (errorCode) {
                    case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                        reason = AuthenticationFailureReason.HARDWARE_UNAVAILABLE;
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        reason = AuthenticationFailureReason.LOCKED_OUT;
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                        reason = AuthenticationFailureReason.TIMEOUT;
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                        reason = AuthenticationFailureReason.SENSOR_FAILED;
                        break;
                    default:
                        reason = AuthenticationFailureReason.UNKNOWN;
                        break;
                }
                listener.onFailure(reason, true, errString, MODULE_TAG, errorCode);
            }
        }, null);
    }

    /** Stops a running authentication; nothing happens when none is running. */
    public static void cancelAuthentication() {
        CancellationSignal signal = cancellation.getAndSet(null);
        if (signal != null) {
            signal.cancel();
        }
    }
}
