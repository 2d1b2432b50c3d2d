package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal space between the items of a horizontal list: every item but the last gets [space] on
 * its end side (left in a right-to-left layout).
 */
class EbkHorizontalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return
        if (itemPosition < (parent.adapter?.itemCount ?: 0) - 1) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.left = space else outRect.right = space
        }
    }
}
