/*
 * Each method sends its message to the android.util.Log method of the same level. The
 * three-argument e also logs the throwable's stack trace.
 */
package com.obledor.android.core.utils;

import android.util.Log;

/**
 * The program's log calls, written to the Android log under the caller's tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void v(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so the Log call is never
        // passed a null message.
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
