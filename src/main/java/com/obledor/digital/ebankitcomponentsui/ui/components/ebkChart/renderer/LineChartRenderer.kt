package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkChart
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.computator.ChartComputator
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Axis
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Line
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.provider.LineChartDataProvider
import com.obledor.digital.ebankitcomponentsui.ui.utils.dpToPx
import com.obledor.digital.ebankitcomponentsui.ui.utils.spToPx
import kotlin.math.hypot

/**
 * Draws the lines of a LineChartData: the line itself (straight or cubic), the area under it, the
 * points and the value labels (all of them, or only the selected one's).
 */
open class LineChartRenderer(
    private val chart: EbkChart,
    private val dataProvider: LineChartDataProvider
) : AbstractChartRenderer(chart) {

    companion object {
        private const val TOUCH_TOLERANCE_DP = 24
        private const val SELECTED_POINT_EXTRA_RADIUS_DP = 4
        private const val AXIS_PADDING_DP = 4
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onChartViewportChanged() {
        val lines = dataProvider.lineChartData?.lines.orEmpty()
        val points = lines.flatMap { it.values }
        if (points.isEmpty() || !isViewportCalculationEnabled) return
        val viewport = Viewport(
            left = points.minOf { it.x },
            top = points.maxOf { it.y },
            right = points.maxOf { it.x },
            bottom = points.minOf { it.y }
        )
        // A flat line still gets a height, so it is drawn in the middle.
        if (viewport.height() == 0f) {
            viewport.top += 1f
            viewport.bottom -= 1f
        }
        setMaximumViewport(viewport)
        setCurrentViewport(viewport)
    }

    override fun draw(canvas: Canvas) {
        val data = dataProvider.lineChartData ?: return
        val computator = chart.chartComputator ?: return
        data.lines.forEachIndexed { lineIndex, line ->
            if (line.values.isEmpty()) return@forEachIndexed
            buildPath(line, computator::computeRawX, computator::computeRawY)
            if (line.isFilled) drawArea(canvas, line, data.baseValue, computator.contentRect.bottom.toFloat())
            if (line.hasLines) {
                linePaint.color = line.color
                linePaint.strokeWidth = line.strokeWidth.toFloat()
                canvas.drawPath(path, linePaint)
            }
            line.values.forEachIndexed { pointIndex, value ->
                val selected = selectedValue?.let { it.firstIndex == lineIndex && it.secondIndex == pointIndex } == true
                val x = computator.computeRawX(value.x)
                val y = computator.computeRawY(value.y)
                if (line.hasPoints && value.isVisible) drawPoint(canvas, line, x, y, selected)
                if (line.hasLabels || (line.hasLabelsOnlyForSelected && selected)) drawLabel(canvas, line, value, x, y)
            }
        }
        data.axisXBottom?.let { drawAxisXBottom(canvas, it, computator) }
    }

    /**
     * The bottom axis: its labels centred under their x values, over an optional band, with an
     * optional separation line and grid lines. Inside labels sit along the chart's bottom edge.
     */
    private fun drawAxisXBottom(canvas: Canvas, axis: Axis, computator: ChartComputator) {
        val rect = computator.contentRect
        axisPaint.textSize = spToPx(axis.textSize.toFloat())
        axisPaint.typeface = axis.typeface
        axisPaint.textAlign = Paint.Align.CENTER
        val metrics = axisPaint.fontMetrics
        val padding = dpToPx(AXIS_PADDING_DP).toFloat()
        val bandHeight = metrics.descent - metrics.ascent + 2 * padding
        val bandTop = if (axis.isInside) rect.bottom - bandHeight else rect.bottom.toFloat()
        if (Color.alpha(axis.textBackgroundColor) != 0) {
            axisPaint.color = axis.textBackgroundColor
            canvas.drawRect(rect.left.toFloat(), bandTop, rect.right.toFloat(), bandTop + bandHeight, axisPaint)
        }
        axisPaint.color = axis.textColor
        if (axis.hasSeparationLine) canvas.drawLine(rect.left.toFloat(), bandTop, rect.right.toFloat(), bandTop, axisPaint)
        axis.values.forEach { value ->
            val x = computator.computeRawX(value.value)
            if (axis.hasLines) canvas.drawLine(x, rect.top.toFloat(), x, rect.bottom.toFloat(), axisPaint)
            canvas.drawText(value.label, 0, value.label.size, x, bandTop + padding - metrics.ascent, axisPaint)
        }
    }

    override fun checkTouch(touchX: Float, touchY: Float): Boolean {
        val data = dataProvider.lineChartData ?: return false
        val computator = chart.chartComputator ?: return false
        val tolerance = dpToPx(TOUCH_TOLERANCE_DP).toFloat()
        var best: Pair<Int, Int>? = null
        var bestDistance = Float.MAX_VALUE
        data.lines.forEachIndexed { lineIndex, line ->
            line.values.forEachIndexed { pointIndex, value ->
                if (!value.isVisible) return@forEachIndexed
                val distance = hypot(computator.computeRawX(value.x) - touchX, computator.computeRawY(value.y) - touchY)
                if (distance <= tolerance && distance < bestDistance) {
                    bestDistance = distance
                    best = lineIndex to pointIndex
                }
            }
        }
        best?.let { (lineIndex, pointIndex) -> selectedValue?.set(lineIndex, pointIndex) } ?: selectedValue?.clear()
        return isTouched()
    }

    private fun buildPath(line: Line, rawX: (Float) -> Float, rawY: (Float) -> Float) {
        path.reset()
        line.values.forEachIndexed { index, value ->
            val x = rawX(value.x)
            val y = rawY(value.y)
            if (index == 0) {
                path.moveTo(x, y)
            } else if (line.isCubic) {
                val previous = line.values[index - 1]
                val previousX = rawX(previous.x)
                val previousY = rawY(previous.y)
                val middleX = (previousX + x) / 2
                path.cubicTo(middleX, previousY, middleX, y, x, y)
            } else {
                path.lineTo(x, y)
            }
        }
    }

    private fun drawArea(canvas: Canvas, line: Line, baseValue: Float, contentBottom: Float) {
        val computator = chart.chartComputator ?: return
        val baseY = if (baseValue.isFinite()) computator.computeRawY(baseValue) else contentBottom
        val area = Path(path).apply {
            lineTo(computator.computeRawX(line.values.last().x), baseY)
            lineTo(computator.computeRawX(line.values.first().x), baseY)
            close()
        }
        areaPaint.color = line.color
        areaPaint.alpha = line.areaTransparency.coerceIn(0, 255)
        canvas.drawPath(area, areaPaint)
    }

    private fun drawPoint(canvas: Canvas, line: Line, x: Float, y: Float, selected: Boolean) {
        val radius = dpToPx(line.pointRadius) + if (selected) dpToPx(SELECTED_POINT_EXTRA_RADIUS_DP) else 0
        pointPaint.color = line.color
        when (line.shape) {
            Line.ValueShape.SQUARE -> canvas.drawRect(x - radius, y - radius, x + radius, y + radius, pointPaint)
            Line.ValueShape.CIRCLE -> canvas.drawCircle(x, y, radius.toFloat(), pointPaint)
            Line.ValueShape.CIRCLE_AND_STROKE -> {
                canvas.drawCircle(x, y, radius.toFloat(), pointPaint)
                pointPaint.color = Color.WHITE
                canvas.drawCircle(x, y, radius / 2f, pointPaint)
            }
        }
    }

    private fun drawLabel(canvas: Canvas, line: Line, value: PointValue, x: Float, y: Float) {
        val chars = line.formatter.formatChartValue(labelBuffer, value)
        if (chars == 0) return
        val textWidth = labelPaint.measureText(labelBuffer, labelBuffer.size - chars, chars)
        val textHeight = (fontMetrics.descent - fontMetrics.ascent).toFloat()
        val left = x - textWidth / 2 - labelMargin
        val bottom = y - labelOffset
        labelBackgroundRect.set(left, bottom - textHeight - labelMargin * 2, left + textWidth + labelMargin * 2, bottom)
        drawLabelTextAndBackground(canvas, labelBuffer, labelBuffer.size - chars, chars, line.color)
    }
}
