/*
 * Sets the logging contract shared by DebugLogger, ReleaseLogger and the Logger facade: one method
 * per level plus a generic log that takes the level as a LogType.
 */
package com.obledor.digital.ebankitcore.util.logger

interface ILogger {
    /**
     * With these defaults a caller can pass only a tag and a message, and the block is an empty
     * lambda, so implementations can call it without a null check.
     */
    fun crash(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
    fun debug(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
    fun error(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
    fun info(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
    fun log(
        type: LogType,
        tag: String,
        message: String,
        exception: String? = null,
        code: () -> Unit = {}
    )

    fun verbose(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
    fun warning(tag: String, message: String, exception: String? = null, code: () -> Unit = {})
}
