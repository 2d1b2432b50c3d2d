/*
 * Adds sign checks, string resource lookup by number and locale-aware number formatting through
 * NumberPatternsUtils.
 */
package com.obledor.digital.ebankitcore.util

import android.content.Context

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils

import java.math.BigDecimal

/**
 * signum ignores scale, so 0.00 counts as neither positive nor negative.
 */
fun BigDecimal.isPositive() = signum() == 1

fun BigDecimal.isNegative() = signum() == -1

fun Int.getStringResource(prefix: String, context: Context): Int? {
    // With prefix "error_" and 404, this looks up the string resource named "error_404".
    val resId: Int =
        context.resources.getIdentifier("$prefix$this", "string", context.packageName)
    // getIdentifier returns 0 when no resource matches, so 0 becomes null.
    if (resId != 0) {
        return resId
    }
    return null
}

fun Double.format(coreModuleDataStore: CoreModuleDataStore): String {
    // Each call builds a new NumberPatternsUtils from the data store.
    return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat().format(this)
}

fun Float.format(coreModuleDataStore: CoreModuleDataStore): String {
    return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat().format(this)
}

fun Int.format(coreModuleDataStore: CoreModuleDataStore): String {
    return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat().format(this)
}

fun Long.format(coreModuleDataStore: CoreModuleDataStore): String {
    return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat().format(this)
}
