package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

/**
 * Generated axis labels: the first valuesNumber entries of values, shown with decimals digits.
 */
class AxisAutoValues {
    var values: FloatArray = FloatArray(0)
    var valuesNumber: Int = 0
    var decimals: Int = 0
}
