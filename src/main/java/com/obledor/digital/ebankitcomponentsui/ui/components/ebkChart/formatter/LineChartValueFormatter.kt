package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.formatter

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue

/**
 * Writes the label of a point into the end of [formattedValue] and returns how many characters it
 * wrote.
 */
fun interface LineChartValueFormatter {
    fun formatChartValue(formattedValue: CharArray, value: PointValue): Int
}
