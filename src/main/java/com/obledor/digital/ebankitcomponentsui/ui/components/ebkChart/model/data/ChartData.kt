package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data

import android.graphics.Typeface
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Axis

/**
 * The data of a chart and how its value labels look. update(scale) and finish() drive the value
 * change animation.
 */
interface ChartData {
    var axisXBottom: Axis?
    var axisXTop: Axis?
    var axisYLeft: Axis?
    var axisYRight: Axis?
    var valueLabelTextColor: Int
    var valueLabelBackgroundColor: Int
    var valueDescriptionTextColor: Int
    var valueDescriptionTypeface: Typeface?
    var valueLabelTypeface: Typeface?
    var valueLabelTextSize: Int
    var valueDescriptionTextSize: Int
    var isValueLabelBackgroundEnabled: Boolean
    var isValueLabelBackgroundAuto: Boolean

    fun update(scale: Float)

    fun finish()
}
