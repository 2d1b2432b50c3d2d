/*
 * Provides the shared base for chart renderers: it holds the paints and scratch buffers used to
 * draw value labels, keeps the touch selection state, and passes viewport reads and writes through
 * to the chart's computator. onChartDataChanged copies colors, sizes, typefaces and background
 * settings from the chart data into the paints, so it has to run before labels for new data are
 * drawn. The two draw helpers read labelBackgroundRect, which must already hold the label's box,
 * and place the text inside it, inset by labelMargin when a background is drawn.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkChart
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.computator.ChartComputator
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.SelectedValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.ChartData
import com.obledor.digital.ebankitcomponentsui.ui.utils.dpToPx
import com.obledor.digital.ebankitcomponentsui.ui.utils.spToPx

/**
 * The chart may be null; then computator stays null, the viewport getters return null and the
 * setters do nothing.
 */
abstract class AbstractChartRenderer(private val chart: EbkChart?) : ChartRenderer {

    companion object {
        const val DEFAULT_LABEL_MARGIN_DP = 8
    }

    protected var labelPaint: Paint = Paint()
    private var descriptionPaint: Paint = Paint()
    private var labelBackgroundPaint: Paint = Paint()
    protected var labelBackgroundRect: RectF = RectF()
    protected var fontMetrics: Paint.FontMetricsInt = Paint.FontMetricsInt()
    /**
     * Shared 64-character scratch buffer that subclasses can format label text into before calling
     * the draw helpers.
     */
    protected var labelBuffer: CharArray = CharArray(64)
    /**
     * Captured once at construction; resetRenderer re-reads it when the chart swaps its
     * computator.
     */
    protected var computator: ChartComputator? = chart?.chartComputator
    private var isValueLabelBackgroundEnabled: Boolean = false
    private var isValueLabelBackgroundAuto: Boolean = false
    /**
     * Used as both the x and y corner radius, in pixels, since drawRoundRect takes pixel values.
     */
    private var labelCornerRadius: Int = 12
    override var selectedValue: SelectedValue? = SelectedValue()
    /**
     * 8 dp converted to pixels; with a background it insets the text from the rectangle's edges.
     */
    protected var labelMargin: Int = dpToPx(DEFAULT_LABEL_MARGIN_DP)

    protected var labelOffset: Int = dpToPx(DEFAULT_LABEL_MARGIN_DP)
    override var isViewportCalculationEnabled : Boolean = true

    init {
        labelPaint.isAntiAlias = true
        labelPaint.style = Paint.Style.FILL
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        labelPaint.color = Color.WHITE

        descriptionPaint.isAntiAlias = true
        descriptionPaint.style = Paint.Style.FILL
        descriptionPaint.textAlign = Paint.Align.LEFT
        descriptionPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        descriptionPaint.color = Color.WHITE

        labelBackgroundPaint.isAntiAlias = true
        labelBackgroundPaint.style = Paint.Style.FILL
    }

    override fun isTouched(): Boolean {
        // A null selectedValue counts as not touched.
        return selectedValue?.isSet ?: false
    }

    override fun resetRenderer() {
        this.computator = chart?.chartComputator
    }

    override fun onChartDataChanged() {

        val chartData = chart?.chartData
        val labelTypeface = chart?.chartData?.valueLabelTypeface
        // The typeface is replaced only when the data supplies one, so otherwise the bold default
        // or an earlier typeface stays.
        labelTypeface?.let { labelPaint.typeface = it }

        if (chartData != null) {
            // LABEL PAINT
            labelPaint.color = chartData.valueLabelTextColor
            // Sizes in the data are in sp and are converted to pixels for the paint.
            labelPaint.textSize = spToPx(chartData.valueLabelTextSize.toFloat())
            labelPaint.getFontMetricsInt(fontMetrics)

            // DESCRIPTION PAINT
            val descriptionTypeface = chart?.chartData?.valueDescriptionTypeface
            descriptionTypeface?.let { descriptionPaint.typeface = it }
            descriptionPaint.color = chartData.valueDescriptionTextColor
            descriptionPaint.textSize = spToPx(chartData.valueDescriptionTextSize.toFloat())
            // This call overwrites fontMetrics, so after a data change it holds the description
            // paint's metrics.
            descriptionPaint.getFontMetricsInt(fontMetrics)

            isValueLabelBackgroundEnabled = chartData.isValueLabelBackgroundEnabled
            isValueLabelBackgroundAuto = chartData.isValueLabelBackgroundAuto
            labelBackgroundPaint.color = chartData.valueLabelBackgroundColor

            // Any earlier selection is dropped whenever new data arrives.
            selectedValue?.clear()
        }
    }

    /**
     * Draws label text and label background(if value label background is enabled in the ChartData).
     */
    protected fun drawLabelTextAndBackground(
        canvas: Canvas,
        labelBuffer: CharArray?,
        startIndex: Int,
        numChars: Int,
        autoBackgroundColor: Int
    ) {
        val labelX: Float
        val labelY: Float
        if (isValueLabelBackgroundEnabled) {
            // In auto mode the caller's color is written into the shared paint and stays there for
            // later labels until onChartDataChanged resets it.
            if (isValueLabelBackgroundAuto) {
                labelBackgroundPaint.color = autoBackgroundColor
            }
            canvas.drawRoundRect(
                labelBackgroundRect,
                labelCornerRadius.toFloat(),
                labelCornerRadius.toFloat(),
                labelBackgroundPaint
            )

            // The text baseline sits at the bottom-left corner inset by the margin; for example,
            // left 10, bottom 50 and margin 24 put the text at (34, 26).
            labelX = labelBackgroundRect.left + labelMargin
            labelY = labelBackgroundRect.bottom - labelMargin
        } else {
            // Without a background the baseline is the rectangle's bottom-left corner itself.
            labelX = labelBackgroundRect.left
            labelY = labelBackgroundRect.bottom
        }

        // A null buffer throws NullPointerException here.
        canvas.drawText(labelBuffer!!, startIndex, numChars, labelX, labelY, labelPaint)
    }

    /**
     * Draws label text & description text and label background(if value label background is enabled in the ChartData).
     */
    protected fun drawLabelTextAndDescriptionAndBackground(labelText: LabelTextAndDescription) {
        val labelX: Float
        val labelY: Float
        val descriptionX: Float
        val descriptionY: Float

        // if background is enabled
        if (isValueLabelBackgroundEnabled) {

            if (isValueLabelBackgroundAuto) {
                labelBackgroundPaint.color = labelText.autoBackgroundColor
            }

            val canvas = labelText.canvas

            canvas.drawRoundRect(
                labelBackgroundRect,
                labelCornerRadius.toFloat(),
                labelCornerRadius.toFloat(),
                labelBackgroundPaint
            )

            // The wider text starts at the left margin and the narrower one is centered; for a
            // rectangle from 0 to 100 with label width 80 and description width 40, labelX is the
            // margin and descriptionX is 50 - 20 = 30.
            if (labelText.labelWidth > labelText.descriptionWidth) {
                labelX = labelBackgroundRect.left + labelMargin
                descriptionX =
                    labelBackgroundRect.left + (labelBackgroundRect.right - labelBackgroundRect.left) / 2 - labelText.descriptionWidth / 2
            } else {
                labelX =
                    labelBackgroundRect.left + (labelBackgroundRect.right - labelBackgroundRect.left) / 2 - labelText.labelWidth / 2
                descriptionX = labelBackgroundRect.left + labelMargin
            }

            // The label baseline is the vertical middle raised by half the margin; with top 0,
            // bottom 60 and margin 16, labelY is 60 - 30 - 8 = 22 and descriptionY is 44.
            labelY =
                labelBackgroundRect.bottom - (labelBackgroundRect.bottom - labelBackgroundRect.top) / 2 - labelMargin / 2f
            descriptionY = labelBackgroundRect.bottom - labelMargin
        } else {
            // Without a background the label is centered horizontally with its baseline at the
            // vertical middle, and the description sits at the bottom-left corner.
            labelX =
                labelBackgroundRect.left + (labelBackgroundRect.right - labelBackgroundRect.left) / 2 - labelText.labelWidth / 2
            labelY =
                labelBackgroundRect.bottom - (labelBackgroundRect.bottom - labelBackgroundRect.top) / 2

            descriptionX = labelBackgroundRect.left
            descriptionY = labelBackgroundRect.bottom
        }

        labelText.canvas.drawText(
            labelText.labelBuffer!!, labelText.labelStartIndex,
            labelText.labelNumChars, labelX, labelY, labelPaint
        )

        // The description is optional; when present its whole buffer is drawn.
        if (labelText.descriptionBuffer !== null) {
            labelText.canvas.drawText(
                labelText.descriptionBuffer, 0,
                labelText.descriptionBuffer.size, descriptionX, descriptionY, descriptionPaint
            )
        }
    }

    override fun clearTouch() {
        selectedValue?.clear()
    }

    /**
     * Bundles the arguments for drawLabelTextAndDescriptionAndBackground; the widths are measured
     * text widths in pixels and control centering.
     */
    data class LabelTextAndDescription(
        val canvas: Canvas,
        val labelBuffer: CharArray?,
        val descriptionBuffer: CharArray?,
        val labelStartIndex: Int,
        val labelNumChars: Int,
        val labelWidth: Float,
        val descriptionWidth: Float,
        val autoBackgroundColor: Int
    )

    override fun getMaximumViewport(): Viewport? {
        return computator?.maxViewport
    }

    override fun setMaximumViewport(maxViewport: Viewport?) {
        // A null argument is ignored, so the current maximum viewport is kept.
        if (null != maxViewport) {
            computator?.maxViewport = maxViewport
        }
    }

    override fun getCurrentViewport(): Viewport? {
        return computator?.currentViewport
    }

    override fun setCurrentViewport(viewport: Viewport?) {
        // A null argument is ignored, so the current viewport is kept.
        if (null != viewport) {
            computator?.currentViewport = viewport
        }
    }
}
