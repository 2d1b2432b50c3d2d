/*
 * Turns numeric amounts into display strings using number patterns from CoreModuleDataStore. When
 * a currency code is given, AmountPatternsUtils supplies the DecimalFormat and formatOnlyNumber is
 * passed to it; a null code falls back to NumberPatternsUtils' plain number format. The nullable
 * formatToDisplay variants return "" unless both the value and a non-blank currency code are
 * present, so they never reach the number-only fallback. The String variant first parses its text
 * to Double.
 */
package com.obledor.digital.ebankitcore.util

import android.util.Log
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils

/**
 * A blank code is not null, so it still goes to AmountPatternsUtils; only null selects
 * NumberPatternsUtils. A new patterns helper is built on every call.
 */
fun Double.format(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return (currencyCode?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, formatOnlyNumber) } ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()).format(this)
}

fun Double?.formatToDisplay(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    // With 12.5 and a null or "  " code the result is ""; with a non-blank code it goes through
    // format.
    return if (currencyCode?.isNotBlank() == true && this != null) this.format(coreModuleDataStore, currencyCode, formatOnlyNumber) else ""
}

fun Float.format(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    // The Float is widened to Double before formatting, so the pattern rounds its binary value
    // rather than the decimal literal.
    return (currencyCode?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, formatOnlyNumber) } ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()).format(this)
}

fun Float?.formatToDisplay(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return if (currencyCode?.isNotBlank() == true && this != null) this.format(coreModuleDataStore, currencyCode, formatOnlyNumber) else ""

}

fun Int.format(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    // Int and Long go to DecimalFormat's long overload, so no fractional rounding occurs before
    // the pattern adds any decimals.
    return (currencyCode?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, formatOnlyNumber) } ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()).format(this)
}

fun Int?.formatToDisplay(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return if (currencyCode?.isNotBlank() == true && this != null) this.format(coreModuleDataStore, currencyCode, formatOnlyNumber) else ""
}

fun Long.format(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return (currencyCode?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, formatOnlyNumber) }
        ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()).format(this)
}

fun Long?.formatToDisplay(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return if (currencyCode?.isNotBlank() == true && this != null) this.format(coreModuleDataStore, currencyCode, formatOnlyNumber) else ""
}

fun String?.formatToDisplay(coreModuleDataStore: CoreModuleDataStore, currencyCode: String?, formatOnlyNumber: Boolean = false): String {
    return if (currencyCode?.isNotBlank() == true && this != null) {
        try {
            // Parsing uses Kotlin number rules: "12.30" becomes 12.3, while "1,5" throws and falls
            // to the catch.
            this.toDouble().format(coreModuleDataStore, currencyCode, formatOnlyNumber)
        } catch (e: NumberFormatException) {
            // Text that cannot be parsed gives "" instead of an exception, after the error is
            // logged.
            Log.e("numberFormatException", "Error to Parse:" + e)
            ""
        }
    } else {
        ""
    }
}
