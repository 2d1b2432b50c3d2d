/*
 * Writes each log call to Android's logcat through android.util.Log and then runs the caller's
 * code block. Every level method passes its arguments to log with the matching LogType, so log is
 * the one place where a type is mapped to a logcat priority.
 */
package com.obledor.digital.ebankitcore.util.logger

import android.util.Log

class DebugLogger : ILogger {
    override fun crash(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.CRASH, tag, message, exception, code)
    }

    override fun debug(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.DEBUG, tag, message, exception, code)
    }

    override fun error(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.ERROR, tag, message, exception, code)
    }

    override fun info(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.INFO, tag, message, exception, code)
    }

    override fun log(
        type: LogType, tag: String, message: String, exception: String?, code: () -> Unit
    ) {
        when (type) {
            // CRASH has no logcat priority of its own, so it is written at error priority, the
            // same as ERROR.
            LogType.CRASH -> Log.e(tag, message)
            LogType.DEBUG -> Log.d(tag, message)
            LogType.ERROR -> Log.e(tag, message)
            LogType.INFO -> Log.i(tag, message)
            LogType.VERBOSE -> Log.v(tag, message)
            LogType.WARNING -> Log.w(tag, message)
        }

        // The block runs right after the message is written, on the calling thread, and anything
        // it throws goes back to the caller.
        code()
    }

    override fun verbose(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.VERBOSE, tag, message, exception, code)
    }

    override fun warning(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.WARNING, tag, message, exception, code)
    }
}
