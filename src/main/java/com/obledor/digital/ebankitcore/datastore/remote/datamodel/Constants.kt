/*
 * Substrings that getErrorCode looks for in the error text, ignoring case.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel

object Constants {
    const val OTP_KEY = "otp"
    const val CORE_OFFLINE_KEY = "COREOFFLINE"
    const val CONSENTS_KEY = "consents"
}
