/*
 * Provides string helpers for accessibility text, pattern counting, version extraction, resource
 * lookup, JSON parsing and a clock check against a JWT. isSystemDateInvalid compares the token's
 * issued-at time with the device clock. When they are too far apart, it clears the stored private
 * and public auth states and resets both auth state managers.
 */
package com.obledor.digital.ebankitcore.util

import android.content.Context
import com.auth0.jwt.JWT
import com.auth0.jwt.exceptions.JWTDecodeException
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.math.abs

const val TAG = "IsSystemDateInvalid"

/**
 * Appends a newline after every item, including the last, so listOf("a", "b") gives "a\nb\n" and
 * an empty list gives an empty string.
 */
fun List<String>.concatenateAccessibilityText(): String {
    var concatenatedDescription = ""

    for (text in this) {
        concatenatedDescription += "$text\n"
    }

    return concatenatedDescription
}

/**
 * Occurrences are counted as split parts minus one, so "1.2.3" split on "." gives three parts, two
 * occurrences and false.
 */
fun String.containsAtMostOne(pattern: String): Boolean {
    return (this.split(pattern).size - 1) <= 1
}

/**
 * True in every case except when both patterns occur exactly once.
 */
fun String.containsAtMostOneOrOther(firstPattern: String, secondPattern: String): Boolean {
    return (this.containsExactlyOne(firstPattern) and !this.containsExactlyOne(secondPattern)) or
            (!this.containsExactlyOne(firstPattern) and this.containsExactlyOne(secondPattern)) or
            (!this.containsExactlyOne(firstPattern) and !this.containsExactlyOne(secondPattern))

}

fun String.containsExactlyOne(pattern: String): Boolean {
    return (this.split(pattern).size - 1) == 1
}

/**
 * Matches one to four digits followed by one to five groups of a dot and one to six digits or
 * lowercase letters. find returns the first match, so "v 2.10.3 beta" yields "2.10.3".
 */
val VERSION_VALIDATOR_REGEX =
    "([0-9]{1,4}(\\.[0-9a-z]{1,6}){1,5})"
        .toRegex()

fun String.getCurrentVersion(): String? =
    try {
        VERSION_VALIDATOR_REGEX.find(this)?.value
    } catch (e: NullPointerException) {
        null
    }

/**
 * Will be true if System Date differs more than 10 minutes.
 */
fun String?.isSystemDateInvalid(
    coreModuleDataStore: CoreModuleDataStore? = null
): Boolean {
    if (!this.isNullOrBlank()) {
        return try {
            val decodedJWT = JWT.decode(this)
            val systemDate = System.currentTimeMillis()
            // A token without an issued-at claim counts as valid.
            val jwtDate = decodedJWT.issuedAt?.time ?: return false
            val differenceOfMillis = abs(systemDate - jwtDate)
            // True when the clocks differ by more than 600000 ms. A token issued 11 minutes ago
            // gives 660000 and true, while exactly 10 minutes gives false.
            val differenceOfMinutes = differenceOfMillis > (1000 * 60 * 10)

            if (differenceOfMinutes) {
                // Reset sessions
                coreModuleDataStore?.authStatePersistence?.let {
                    it.privateAuthState = null
                    it.publicAuthState = null
                    PrivateAuthStateManager.resetInstance()
                    PublicAuthStateManager.resetInstance()

                }
            }

            return differenceOfMinutes
        } catch (e: JWTDecodeException) {
            Logger.error(TAG, "$e")
            false
        }
    } else {
        return false
    }
}

fun String.resourceFromKey(context: Context, resourceType: ResourceType): Int =
    context.resources.getIdentifier(this, resourceType.type, context.packageName)

inline fun <reified T> String.toObject(): T? {
    val typeOfT: Type = object : TypeToken<T>() {}.type
    return if (this.isBlank() && this == "null") null
    else Gson().fromJson(this, typeOfT)
}
