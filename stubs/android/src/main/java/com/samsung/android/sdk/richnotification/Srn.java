/*
 * Stand-in for com.samsung.android.sdk.richnotification.Srn (Samsung rich notification SDK, a vendor SDK no
 * registry serves; a device feature, so a plain stand-in): initialize succeeds only on a Samsung device, as the
 * real SDK does.
 */
package com.samsung.android.sdk.richnotification;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Srn {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not supported.", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
    }
}
