package com.obledor.android.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obledor.android.core.CoreApplicationClass;

/**
 * Integrity check: whether the running app was built debuggable (a release build never is).
 */
public class DebuggableUtils {

    private DebuggableUtils() {
    }

    public static boolean checkDebuggable() {
        Context context = CoreApplicationClass.getInstance().getContext();
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
