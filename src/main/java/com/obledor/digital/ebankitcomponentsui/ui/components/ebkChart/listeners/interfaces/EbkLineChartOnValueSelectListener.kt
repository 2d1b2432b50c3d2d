package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.listeners.interfaces

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue

/**
 * Told when the user touches a point of a line chart and when the selection goes away.
 */
interface EbkLineChartOnValueSelectListener {
    fun onValueSelected(lineIndex: Int, pointIndex: Int, value: PointValue)

    fun onValueDeselected()
}
