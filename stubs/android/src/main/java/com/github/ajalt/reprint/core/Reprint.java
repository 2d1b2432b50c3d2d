/*
 * Stand-in for com.github.ajalt.reprint.core.Reprint (Reprint fingerprint library, not served by Maven Central):
 * only the members the app calls, the device checks isHardwarePresent and hasFingerprintRegistered, answered by the
 * platform's FingerprintManager of the context given to initialize (or of the running application).
 */
package com.github.ajalt.reprint.core;

import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public final class Reprint {
    private static Context context;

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
}
