/*
 * Groups shared constants: error message texts under Error, a token time-range value, default
 * empty and zero values, and the endpoint separator.
 */
package com.obledor.digital.ebankitcore.util

object CoreConstants {

    object Error {
        const val GENERIC_SERVER_ERROR_MESSAGE = "We apologize but at the moment it is not possible to satisfy your request"
        const val PERMISSION_REQUIRED_ERROR_MESSAGE = "PERMISSION REQUIRED"
        const val INVALID_INPUT_ERROR_MESSAGE = "INVALID INPUT"
        const val NECESSARRY_CONFIGS_MISSING = "Is necessary define %s to use oauth"
    }

    /**
     * Evaluates at compile time to 600000.
     */
    const val TOKEN_TIME_RANGE_VALIDATION = 10 * 60 * 1000
    const val EMPTY_STRING = ""
    const val DEFAULT_DOUBLE = 0.0
    const val ENDPOINT_SEPARATOR = "/"
    const val DEFAULT_INT = 0

}
