package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.google.android.material.color.MaterialColors
import kotlin.math.max

/**
 * A one-pixel line (the theme's outline variant colour) between the rows of a vertical list,
 * starting [marginStart] pixels from the list's start edge. The last row has no line below it.
 */
class EbkSimpleDividerItemDecoration(context: Context, private val marginStart: Int) : RecyclerView.ItemDecoration() {

    private val dividerHeight = max(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint().apply {
        color = MaterialColors.getColor(context, MaterialR.attr.colorOutlineVariant, 0x1F000000)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = parent.paddingLeft + if (rtl) 0 else marginStart
        val right = parent.width - parent.paddingRight - if (rtl) marginStart else 0
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) continue
            val top = child.bottom + child.translationY
            canvas.drawRect(left.toFloat(), top, right.toFloat(), top + dividerHeight, paint)
        }
    }
}
