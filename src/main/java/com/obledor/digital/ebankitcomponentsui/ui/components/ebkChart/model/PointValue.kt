package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

/**
 * One point of a line. A change of value is animated from origin to target: update(scale) moves the
 * point by scale of the way, finish() puts it at the target.
 */
class PointValue(
    x: Float = 0f,
    y: Float = 0f,
    var isVisible: Boolean = true
) {
    var x: Float = x
        private set
    var y: Float = y
        private set
    /** Text drawn for the point instead of its formatted value, when set (e.g. a balance with currency). */
    var label: String? = null
    /** Second line of the point's label (e.g. the balance date). */
    var description: String? = null
    private var originX = x
    private var originY = y
    private var diffX = 0f
    private var diffY = 0f

    fun update(scale: Float) {
        x = originX + diffX * scale
        y = originY + diffY * scale
    }

    fun finish() = set(originX + diffX, originY + diffY)

    fun set(x: Float, y: Float): PointValue {
        this.x = x
        this.y = y
        originX = x
        originY = y
        diffX = 0f
        diffY = 0f
        return this
    }

    fun setTarget(targetX: Float, targetY: Float): PointValue {
        set(x, y)
        diffX = targetX - originX
        diffY = targetY - originY
        return this
    }
}
