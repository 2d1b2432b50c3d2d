/*
 * Logger that drops every call: each level method forwards to log, and log has an empty body.
 * Nothing is written, and the code block passed in never runs.
 */
package com.obledor.digital.ebankitcore.util.logger

class ReleaseLogger : ILogger {
    /**
     * The caller still builds the tag and message strings before this call, because arguments are
     * evaluated eagerly. Only the block is deferred, and it is then dropped.
     */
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
        // Release builds discard all log output and skip the attached code.
    }

    override fun verbose(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.VERBOSE, tag, message, exception, code)
    }

    override fun warning(tag: String, message: String, exception: String?, code: () -> Unit) {
        log(LogType.WARNING, tag, message, exception, code)
    }
}
