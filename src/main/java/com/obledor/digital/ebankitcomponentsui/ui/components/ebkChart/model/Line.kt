package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.formatter.LineChartValueFormatter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.formatter.SimpleLineChartValueFormatter
import com.obledor.digital.ebankitcomponentsui.ui.utils.ChartUtils

/**
 * One line of a line chart: its points in x order and how it is drawn. strokeWidth is in pixels,
 * pointRadius in dp; areaTransparency (0-255) is the alpha of the area under a filled line.
 */
class Line(values: List<PointValue> = emptyList()) {

    enum class ValueShape { CIRCLE, SQUARE, CIRCLE_AND_STROKE }

    var values: MutableList<PointValue> = values.toMutableList()
    var color: Int = ChartUtils.DEFAULT_COLOR
    var areaTransparency: Int = DEFAULT_AREA_TRANSPARENCY
    var strokeWidth: Int = DEFAULT_STROKE_WIDTH
    var pointRadius: Int = DEFAULT_POINT_RADIUS_DP
    var shape: ValueShape = ValueShape.CIRCLE
    var isCubic: Boolean = false
    var isFilled: Boolean = false
    var hasLines: Boolean = true
    var hasPoints: Boolean = true
    var hasLabels: Boolean = false
    var hasLabelsOnlyForSelected: Boolean = false
    var hasGradientToTransparent: Boolean = false
    var formatter: LineChartValueFormatter = SimpleLineChartValueFormatter()

    fun update(scale: Float) = values.forEach { it.update(scale) }

    fun finish() = values.forEach { it.finish() }

    companion object {
        const val DEFAULT_AREA_TRANSPARENCY = 64
        const val DEFAULT_STROKE_WIDTH = 3
        const val DEFAULT_POINT_RADIUS_DP = 6
    }
}
