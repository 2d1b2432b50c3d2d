/*
 * Builds random strings from SecureRandom bytes, encoded as URL-safe Base64 without padding or
 * line breaks.
 */
package com.obledor.digital.ebankitcore.util

import android.util.Base64

import java.security.SecureRandom

class EbkStringUtils {
    companion object {
        fun generateSecureRandomValue(valueLength: Int): String {
            val random = SecureRandom()
            val salt = ByteArray(valueLength)
            random.nextBytes(salt)
            // The length counts bytes, not characters, so 16 bytes give 22 characters.
            return Base64.encodeToString(salt, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
