package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.renderer

import android.graphics.Canvas
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.SelectedValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport

/**
 * Draws a chart's data; keeps the touched value and the chart's viewports.
 */
interface ChartRenderer {
    var selectedValue: SelectedValue?
    var isViewportCalculationEnabled: Boolean

    fun isTouched(): Boolean

    fun resetRenderer()

    fun onChartDataChanged()

    fun clearTouch()

    fun getMaximumViewport(): Viewport?

    fun setMaximumViewport(maxViewport: Viewport?)

    fun getCurrentViewport(): Viewport?

    fun setCurrentViewport(viewport: Viewport?)

    /**
     * Sets the maximum viewport to the bounds of the data.
     */
    fun onChartViewportChanged()

    fun draw(canvas: Canvas)

    /**
     * Selects the value under (touchX, touchY), if any, and tells whether one is now selected.
     */
    fun checkTouch(touchX: Float, touchY: Float): Boolean
}
