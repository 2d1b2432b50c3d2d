package com.obledor.digital.ebankitcoreui.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts a size in dp to pixels with the system display metrics, rounded to the nearest pixel.
 * For example, 16 at density 2.0 gives 32.
 */
fun Int.getPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).let { Math.round(it) }
