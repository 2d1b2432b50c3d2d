/*
 * Scales by the system display density and truncates: at density 2.0, 100.dp is 50 and 100.px is
 * 200, while counters above MAX_COUNTER show a capped label.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.content.res.Resources
import com.obledor.digital.ebankitcoreui.CoreUIConstants

val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toCounterValue() = when {
    this > CoreUIConstants.MAX_COUNTER -> CoreUIConstants.MAX_COUNTER_99_PLUS
    else -> this.toString()
}
