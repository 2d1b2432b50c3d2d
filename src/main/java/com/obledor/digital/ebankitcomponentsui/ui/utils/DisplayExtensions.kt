package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels, with the system display metrics.
 */
fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).roundToInt()

/**
 * Scale-independent pixels to pixels, with the system display metrics (font scale included).
 */
fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

/**
 * The colour with its alpha multiplied by [factor]: adjustAlpha(0xFF112233, 0.5f) gives 0x80112233.
 */
fun adjustAlpha(color: Int, factor: Float): Int =
    Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

/**
 * Reads a number written with either ',' or '.' as the decimal separator and the other as the
 * thousands separator ("1.234,56" and "1,234.56" both give 1234.56). A lone separator followed by
 * exactly three digits groups thousands ("1.500" gives 1500.0). Null when the text is no number.
 */
fun String.convertToDoubleOrNull(): Double? {
    val text = trim()
    val lastDot = text.lastIndexOf('.')
    val lastComma = text.lastIndexOf(',')
    val decimalIndex = when {
        lastDot >= 0 && lastComma >= 0 -> maxOf(lastDot, lastComma)
        lastDot >= 0 || lastComma >= 0 -> {
            val index = maxOf(lastDot, lastComma)
            val separator = text[index]
            val single = text.count { it == separator } == 1
            if (single && text.length - index - 1 != 3) index else -1
        }
        else -> -1
    }
    if (text.any { c -> !c.isDigit() && c !in "+-.," }) return null
    val normalized = text.filterIndexed { i, c -> c.isDigit() || c == '+' || c == '-' || i == decimalIndex }
        .replace(',', '.')
    return normalized.toDoubleOrNull()
}
