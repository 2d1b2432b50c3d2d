/*
 * Draws a line chart and handles its touches by sharing state with a LineChartRenderer. The view
 * owns a ChartComputator and passes itself as both of the renderer's arguments. Viewport getters
 * read the computator, while the setters route through the renderer. Size changes set the
 * computator's content rect, and onDraw hands the canvas to the renderer. A ValueAnimator feeds
 * LineChartData.update a fraction from 0 to 1, then calls finish.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.computator.ChartComputator
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.listeners.interfaces.EbkLineChartOnValueSelectListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.ChartData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.LineChartData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.provider.LineChartDataProvider
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.renderer.LineChartRenderer

/**
 * A line chart. The data's points are drawn inside the current viewport; with viewport calculation
 * enabled the viewports follow the data's bounds. A touch selects the nearest visible point (its
 * label is shown and the listener told); a touch away from every point clears the selection when
 * clearValueOnTouchDismiss is set. startDataAnimation moves the points to their targets
 * (PointValue.setTarget). The chart does not zoom or scroll; isZoomEnabled is kept for its users'
 * settings.
 */
open class EbkLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), EbkChart, LineChartDataProvider {

    override val chartComputator: ChartComputator = ChartComputator()
    /**
     * Declared after chartComputator, so the computator already exists when this view is handed to
     * the renderer.
     */
    private val renderer = LineChartRenderer(this, this)
    /**
     * Kept so that a new start or a cancel can stop the running animation; it is not cleared when
     * an animation ends by itself.
     */
    private var dataAnimator: ValueAnimator? = null
    private var clearValueOnTouchDismiss = true

    var isZoomEnabled: Boolean = true
    var onValueTouchListener: EbkLineChartOnValueSelectListener? = null

    /**
     * The initial null is assigned without running this setter; later assignments, null included,
     * notify the renderer of both data and viewport.
     */
    override var lineChartData: LineChartData? = null
        set(value) {
            field = value
            renderer.onChartDataChanged()
            renderer.onChartViewportChanged()
            invalidate()
        }

    override val chartData: ChartData?
        get() = lineChartData

    /**
     * Reads come from the computator, but writes go to the renderer instead of the computator
     * directly.
     */
    var maximumViewport: Viewport
        get() = chartComputator.maxViewport
        set(value) {
            renderer.setMaximumViewport(value)
            invalidate()
        }

    var currentViewport: Viewport
        get() = chartComputator.currentViewport
        set(value) {
            renderer.setCurrentViewport(value)
            invalidate()
        }

    fun setViewportCalculationEnabled(enabled: Boolean) {
        renderer.isViewportCalculationEnabled = enabled
    }

    fun setClearValueOnTouchDismiss(clear: Boolean) {
        clearValueOnTouchDismiss = clear
    }

    fun resetViewports() {
        // Writes fresh Viewports to the computator directly, bypassing the renderer's viewport
        // setters, and does not notify the renderer.
        chartComputator.maxViewport = Viewport()
        chartComputator.currentViewport = Viewport()
        invalidate()
    }

    fun startDataAnimation(duration: Long) {
        // ValueAnimator.cancel also runs onAnimationEnd, so restarting first finishes the old
        // animation and calls finish on the data.
        cancelDataAnimation()
        dataAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                // lineChartData is read on every frame, so if the data is replaced mid-animation,
                // the new data is what gets updated.
                lineChartData?.update(it.animatedValue as Float)
                renderer.onChartViewportChanged()
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lineChartData?.finish()
                    renderer.onChartViewportChanged()
                    invalidate()
                }
            })
            start()
        }
    }

    fun cancelDataAnimation() {
        dataAnimator?.cancel()
        dataAnimator = null
    }

    /**
     * Padding is read only here, so a padding change without a size change leaves the content rect
     * as it was.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chartComputator.setContentRect(w, h, paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event returns true without calling super, so the view keeps the whole gesture and
        // a listener set through setOnClickListener is never called.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return true
        // Copied before checkTouch so that the old indices survive for the restore below, even if
        // the same object is changed.
        val previous = renderer.selectedValue?.copy()
        if (renderer.checkTouch(event.x, event.y)) {
            // firstIndex picks the line and secondIndex the point. With a single line and indices
            // (1, 0), getOrNull returns null and no callback runs.
            renderer.selectedValue?.let { selected ->
                lineChartData?.lines?.getOrNull(selected.firstIndex)?.values?.getOrNull(selected.secondIndex)?.let {
                    onValueTouchListener?.onValueSelected(selected.firstIndex, selected.secondIndex, it)
                }
            }
        } else if (clearValueOnTouchDismiss) {
            // Sent on every miss, even when nothing was selected before.
            onValueTouchListener?.onValueDeselected()
        } else {
            // If nothing was selected before, nothing is restored.
            previous?.let { renderer.selectedValue?.set(it.firstIndex, it.secondIndex) }
        }
        invalidate()
        return true
    }
}
