/*
 * Loads the native keysCore library and, in isDeviceRooted, sends a local broadcast whose action
 * string comes from native code.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RootUtils {

    static {
        System.loadLibrary("keysCore");
    }
    public native String getStringAlert();

    /**
     * Exceptions from the native call or the broadcast are swallowed.
     */
    public boolean isDeviceRooted(Context context) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(getStringAlert()));
        }
        catch (Exception e)
        {
        }
        return true;
    }
}
