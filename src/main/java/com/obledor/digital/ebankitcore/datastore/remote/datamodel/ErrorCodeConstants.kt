/*
 * Holds numeric authorization codes and the string error identifiers that getErrorCode returns.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel

object ErrorCodeConstants {
    /**
     * These equal the literals 9 and 2002 matched in getErrorCode, which map to DateForced and
     * OAuthTokenInvalid.
     */
    const val InvalidIdToken = 9
    const val InvalidGrantCode = 2002

    const val OAuthTokenInvalid = "OAuthTokenInvalid"
    const val DateForced = "DateForced"
    const val OAuthOffline = "OAuthOffline"
    const val OAuthCanceled = "OAuthCanceled"
    const val OTPRequired = "OTPRequired"
    const val WrongRequestType = "WrongRequestType"
    const val InternalError = "InternalError"
    const val Generic = "Generic"
    const val NecessaryConfigsMissing = "NecessaryConfigsMissing"
    const val ConsentsRequired = "ConsentsRequired"
}
