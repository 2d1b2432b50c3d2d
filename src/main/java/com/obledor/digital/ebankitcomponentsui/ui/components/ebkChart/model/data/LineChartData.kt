/*
 * Holds the series and styling for a line chart: the Line list, optional colours, a base value,
 * value-label styling and four optional axes. Scale and finish calls from the ChartData contract
 * go to the lines, and a companion builds sample data.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data

import android.graphics.Color
import android.graphics.Typeface
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Axis
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Line
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue
import com.obledor.digital.ebankitcomponentsui.ui.utils.ChartUtils

class LineChartData(
    var lines: MutableList<Line> = arrayListOf(),
    var baseValue: Float = DEFAULT_BASE_VALUE,
    var lineColor: Int? = null,
    var pointColor: Int? = null,
    var pointStrokeColor: Int? = pointColor,
    var pointSelectedColor: Int? = null,
    var shaderColor: Int? = null,
    var areaTransparency: Int? = null,
    override var valueLabelTextColor: Int = Color.WHITE,
    override var valueLabelBackgroundColor: Int = ChartUtils.darkenColor(ChartUtils.DEFAULT_DARKEN_COLOR),
    override var valueDescriptionTextColor: Int = Color.WHITE,
    var lineType: Int = 0
) : ChartData {

    override var axisXBottom: Axis? = null
    override var axisXTop: Axis? = null
    override var axisYLeft: Axis? = null
    override var axisYRight: Axis? = null
    override var valueDescriptionTypeface: Typeface? = null
    override var valueLabelTypeface: Typeface? = null
    override var valueLabelTextSize: Int = 12
    override var valueDescriptionTextSize: Int = 12
    override var isValueLabelBackgroundEnabled: Boolean = true
    override var isValueLabelBackgroundAuto: Boolean = true

    /**
     * Forwards the scale to each line in list order, and with an empty list nothing happens.
     */
    override fun update(scale: Float) = lines.forEach { it.update(scale) }

    /**
     * Calls finish on each line in list order.
     */
    override fun finish() = lines.forEach { it.finish() }

    companion object {
        const val DEFAULT_BASE_VALUE = 0f
        /**
         * Builds one line through (0,2), (1,4), (2,3) and (3,4), leaving every other setting at
         * its default.
         */
        fun generateDummyData(): LineChartData {
            val line = Line(
                arrayOf(
                    PointValue(0f, 2f),
                    PointValue(1f, 4f),
                    PointValue(2f, 3f),
                    PointValue(3f, 4f)
                ).toMutableList()
            )
            return LineChartData(arrayOf(line).toMutableList())
        }
    }
}
