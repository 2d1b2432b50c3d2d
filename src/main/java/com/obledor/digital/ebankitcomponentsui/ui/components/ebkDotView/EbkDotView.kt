package com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.android.material.R as MaterialR
import com.google.android.material.color.MaterialColors
import com.obledor.digital.ebankitcomponentsui.ui.utils.dpToPx

/**
 * Page indicator of a horizontal pager: one dot a page, the current one filled with the primary
 * colour. With more pages than visibleDotCounts, only a window of that many dots around the current
 * page is drawn.
 */
open class EbkDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DOT_SIZE_DP = 8
        private const val DOT_SPACING_DP = 8
    }

    private val dotSize = dpToPx(DOT_SIZE_DP).toFloat()
    private val dotSpacing = dpToPx(DOT_SPACING_DP).toFloat()
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = MaterialColors.getColor(context, MaterialR.attr.colorPrimary, 0xFF6750A4.toInt())
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = MaterialColors.getColor(context, MaterialR.attr.colorOutline, 0xFF79747E.toInt())
    }
    private var visibleDotCounts = Int.MAX_VALUE

    var numberOfPages: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            currentPagePosition = currentPagePosition.coerceIn(0, (field - 1).coerceAtLeast(0))
            requestLayout()
            invalidate()
        }

    var currentPagePosition: Int = 0
        private set

    fun setVisibleDotCounts(count: Int) {
        visibleDotCounts = count.coerceAtLeast(1)
        requestLayout()
        invalidate()
    }

    /**
     * Selects the dot of [position] without any other effect; positions outside the pages are
     * clamped to the first or last.
     */
    fun setInitialPosition(position: Int) = onPageChange(position)

    fun onPageChange(position: Int) {
        currentPagePosition = position.coerceIn(0, (numberOfPages - 1).coerceAtLeast(0))
        contentDescription = "${currentPagePosition + 1}/$numberOfPages"
        invalidate()
    }

    private fun shownDots(): Int = minOf(numberOfPages, visibleDotCounts)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = shownDots()
        val width = if (dots == 0) 0f else dots * dotSize + (dots - 1) * dotSpacing
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dots = shownDots()
        if (dots == 0) return
        // The window of shown dots follows the current page, kept inside the pages.
        val first = (currentPagePosition - dots / 2).coerceIn(0, numberOfPages - dots)
        val totalWidth = dots * dotSize + (dots - 1) * dotSpacing
        var x = (width - totalWidth) / 2 + dotSize / 2
        val y = height / 2f
        for (page in first until first + dots) {
            canvas.drawCircle(x, y, dotSize / 2, if (page == currentPagePosition) selectedPaint else unselectedPaint)
            x += dotSize + dotSpacing
        }
    }
}
