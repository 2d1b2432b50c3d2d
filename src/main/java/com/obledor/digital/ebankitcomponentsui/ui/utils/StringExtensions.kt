package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.text.Editable
import java.text.DecimalFormat
import java.util.Locale

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun String.formatNumber(numberFormat: DecimalFormat): String =
    try {
        // Unparseable text comes back unchanged: a null value reaches format's Object overload,
        // which throws IllegalArgumentException.
        numberFormat.format(getDoubleValue(numberFormat))
    } catch (exception: IllegalArgumentException) {
        this
    }

fun String.getDoubleValue(numberFormat: DecimalFormat): Double? {
    // When the grouping separator is '.', it is stripped before the decimal separator is turned into '.'
    val normalisedString = if (numberFormat.decimalFormatSymbols.groupingSeparator != DECIMAL_SEPARATOR)
        // With ',' grouping and '.' decimal, "1,234.5" keeps its dot and loses the comma. With '.'
        // grouping and ',' decimal, the else branch turns "1.234,5" into "1234,5" and then into
        // "1234.5".
        this.replace(numberFormat.decimalFormatSymbols.decimalSeparator.toString(), DECIMAL_SEPARATOR_STRING)
            .replace(numberFormat.decimalFormatSymbols.groupingSeparator.toString(), "")
    else
        this.replace(numberFormat.decimalFormatSymbols.groupingSeparator.toString(), "")
            .replace(numberFormat.decimalFormatSymbols.decimalSeparator.toString(), DECIMAL_SEPARATOR_STRING)

    val stringBuilder = StringBuilder()
    normalisedString.forEach {
        // Non-ASCII digits are converted to their numeric value
        if (it.isDigit() && ('0' > it || it >= ':')) {
            // getNumericValue gives a negative number for a digit with no value, which is then
            // dropped.
            val nextNumber = Character.getNumericValue(it)
            if (nextNumber >= 0) {
                stringBuilder.append(nextNumber)
            }
        } else if (it.isDigit() ||
            listOf(
                numberFormat.decimalFormatSymbols.groupingSeparator,
                numberFormat.decimalFormatSymbols.decimalSeparator,
                numberFormat.decimalFormatSymbols.minusSign,
                DECIMAL_SEPARATOR
            ).contains(it)
        ) {
            stringBuilder.append(it)
        }
    }

    return stringBuilder.toString().toDoubleOrNull()
}

/**
 * Only a leading lowercase letter changes, to its locale title case; empty strings and other first
 * characters return unchanged.
 */
fun String.capitalizeFirstChar(locale: Locale): String = if (isNotEmpty()) buildString {
    val firstChar = this@capitalizeFirstChar[0]
    if (firstChar.isLowerCase()) {
        append(firstChar.titlecase(locale))
        append(this@capitalizeFirstChar.substring(1))
    } else {
        append(this@capitalizeFirstChar)
    }
} else {
    this@capitalizeFirstChar
}

fun String?.toDisplay(defaultValue: String = "-"): String {
    // Blank text such as "  " counts as missing, just like null.
    return if (this.isNullOrBlank()) defaultValue else this
}

/**
 * Strips every asterisk; null stays null.
 */
fun String?.replaceDisplayNumberAccessibility(): String? = this?.replace(ASTERISK_SYMBOL, "")

const val ASTERISK_SYMBOL = "*"
const val DECIMAL_SEPARATOR = '.'
const val DECIMAL_SEPARATOR_STRING = "."
