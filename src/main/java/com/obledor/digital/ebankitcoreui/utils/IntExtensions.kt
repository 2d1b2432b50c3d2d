package com.obledor.digital.ebankitcoreui.utils

import android.content.res.Resources

/**
 * Converts pixels to dp with system metrics, truncating. For example, 100 at density 2.0 gives 50.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Values above 99 show "99+"; zero and negatives pass through unchanged.
 */
fun Int.toCounterValue() = when {
    this > 99 -> "99+"
    else -> this.toString()
}
