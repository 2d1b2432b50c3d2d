/*
 * Turns AppAuth authorization failures and server error bodies into the error identifiers and
 * session status this module uses.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.session.SessionStatus
import net.openid.appauth.AuthorizationException

@Suppress("MagicNumber")
fun AuthorizationException.getErrorCode(): String {
    // Numeric codes come first. Only when the code is neither 2002 nor 9 is the error text
    // searched.
    return when (this.code) {
        2002 -> ErrorCodeConstants.OAuthTokenInvalid
        9 -> ErrorCodeConstants.DateForced
        else -> this.error?.let {
            // The first substring match wins, in the order offline, otp, consents. For example,
            // "consent_otp" gives OTPRequired. Text with none of the substrings, or a null error,
            // gives WrongRequestType.
            if (it.contains(Constants.CORE_OFFLINE_KEY, ignoreCase = true)) {
                ErrorCodeConstants.OAuthOffline
            } else if (it.contains(Constants.OTP_KEY, ignoreCase = true)) {
                ErrorCodeConstants.OTPRequired
            } else if (it.contains(Constants.CONSENTS_KEY, ignoreCase = true)) {
                ErrorCodeConstants.ConsentsRequired
            } else {
                ErrorCodeConstants.WrongRequestType
            }
        } ?: ErrorCodeConstants.WrongRequestType
    }
}

/**
 * Returns true for a known session error code and, as a side effect, posts EXPIRED to the session
 * manager store.
 */
fun ErrorObj.sessionExpired(coreModuleDataStore: CoreModuleDataStore): Boolean {
    // Session errors
    val expiredErrors = listOf(
        "COR:0002",
        "APP:0043",
        "-2",
        "APP:128",
        "401",
        "UNKN:-0002"
    )

    // Checks the top-level code and one nested executionError level. For example, errorCode
    // "Generic" with a nested "401" still counts as expired. A null code is never in the list.
    return if (expiredErrors.contains(this.errorCode)
        || expiredErrors.contains(this.executionError?.errorCode)
    ) {
        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
        true
    } else {
        false
    }

}
