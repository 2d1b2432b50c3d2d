package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space between the rows of a list.
 *
 * With DecoratorType.All every row gets [space] below it (the last row [lastItemSpace]) and, when
 * [includeTop] is set, the first row gets [top] above it. With Top or Bottom only the row at
 * [position] (first row for Top, last row for Bottom when no position is given) gets [top] above or
 * [space] below it.
 */
class EbkVerticalSpaceItemDecoration(
    private val space: Int = 0,
    private val includeTop: Boolean = false,
    private val lastItemSpace: Int = space,
    private val apply: DecoratorType = DecoratorType.All,
    private val position: Int? = null,
    private val top: Int = space,
    private val decoratorType: DecoratorType = apply
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        when (decoratorType) {
            DecoratorType.Top -> if (itemPosition == (position ?: 0)) outRect.top = top
            DecoratorType.Bottom -> if (itemPosition == (position ?: lastPosition)) outRect.bottom = space
            DecoratorType.All -> {
                if (position != null && itemPosition != position) return
                if (includeTop && itemPosition == 0) outRect.top = top
                outRect.bottom = if (itemPosition == lastPosition) lastItemSpace else space
            }
        }
    }
}
