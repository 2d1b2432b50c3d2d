/*
 * Process-wide facade that sends every call, the level methods included, to the delegate's log
 * with the matching LogType. The delegate is built on first use and kept for the life of the
 * process. Here it is always a ReleaseLogger, so output follows whatever ReleaseLogger does.
 */
package com.obledor.digital.ebankitcore.util.logger

object Logger : ILogger {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls create only one logger,
     * and the instance is never replaced afterwards.
     */
    private val delegate = lazy { createReleaseLogger() }

    override fun crash(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.CRASH, tag, message, exception, code)
    }

    override fun debug(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.DEBUG, tag, message, exception, code)
    }

    override fun error(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.ERROR, tag, message, exception, code)
    }

    override fun info(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.INFO, tag, message, exception, code)
    }

    override fun log(
        type: LogType,
        tag: String,
        message: String,
        exception: String?,
        code: () -> Unit
    ) {
        delegate.value.log(type, tag, message, exception, code)
    }

    override fun verbose(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.VERBOSE, tag, message, exception, code)
    }

    override fun warning(tag: String, message: String, exception: String?, code: () -> Unit) {
        delegate.value.log(type = LogType.WARNING, tag, message, exception, code)
    }

    /**
     * The implementation is chosen only here; returning a DebugLogger instead would route every
     * call through logcat.
     */
    private fun createReleaseLogger(): ILogger = ReleaseLogger()
}
