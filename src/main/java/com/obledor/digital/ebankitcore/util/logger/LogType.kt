package com.obledor.digital.ebankitcore.util.logger

/**
 * The levels an [ILogger] writes at; DebugLogger maps each one to an android.util.Log priority.
 */
enum class LogType {
    CRASH, DEBUG, ERROR, INFO, VERBOSE, WARNING
}
