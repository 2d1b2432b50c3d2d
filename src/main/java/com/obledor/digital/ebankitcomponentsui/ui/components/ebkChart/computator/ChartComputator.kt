package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.computator

import android.graphics.Rect
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport

/**
 * Maps chart values to pixels: the content rectangle of the view shows the current viewport, which
 * is kept inside the maximum viewport (all the data) once that one is set.
 */
open class ChartComputator {

    val contentRect = Rect()

    var maxViewport: Viewport = Viewport()
        set(value) {
            field = value.copy()
            currentViewport = currentViewport
        }

    var currentViewport: Viewport = Viewport()
        set(value) {
            val max = maxViewport
            field = if (max.width() == 0f && max.height() == 0f) value.copy() else Viewport(
                left = value.left.coerceAtLeast(max.left),
                top = value.top.coerceAtMost(max.top),
                right = value.right.coerceAtMost(max.right),
                bottom = value.bottom.coerceAtLeast(max.bottom)
            )
        }

    fun setContentRect(width: Int, height: Int, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        contentRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }

    fun computeRawX(valueX: Float): Float {
        val width = currentViewport.width()
        return if (width == 0f) contentRect.exactCenterX()
        else contentRect.left + (valueX - currentViewport.left) * contentRect.width() / width
    }

    fun computeRawY(valueY: Float): Float {
        val height = currentViewport.height()
        return if (height == 0f) contentRect.exactCenterY()
        else contentRect.bottom - (valueY - currentViewport.bottom) * contentRect.height() / height
    }
}
