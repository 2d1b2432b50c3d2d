package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

/**
 * A rectangle in chart values: left and right on the x axis, top above bottom on the y axis.
 */
data class Viewport(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f
) {
    fun width(): Float = right - left

    fun height(): Float = top - bottom

    fun set(src: Viewport) {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
    }
}
