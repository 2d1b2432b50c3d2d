package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.formatter

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Labels a point with its y value: prependedText, the value with decimalDigitsNumber decimals and
 * decimalSeparator, then appendedText. For example 1234.5 with 2 decimals and " EUR" appended gives
 * "1234.50 EUR".
 */
open class SimpleLineChartValueFormatter(var decimalDigitsNumber: Int = 0) : LineChartValueFormatter {
    var appendedText: CharArray = CharArray(0)
    var prependedText: CharArray = CharArray(0)
    var decimalSeparator: Char = '.'

    override fun formatChartValue(formattedValue: CharArray, value: PointValue): Int {
        val number = BigDecimal(value.y.toDouble()).setScale(decimalDigitsNumber.coerceAtLeast(0), RoundingMode.HALF_UP)
            .toPlainString().replace('.', decimalSeparator)
        val text = value.label ?: (String(prependedText) + number + String(appendedText))
        val length = minOf(text.length, formattedValue.size)
        text.toCharArray(formattedValue, formattedValue.size - length, text.length - length, text.length)
        return length
    }
}
