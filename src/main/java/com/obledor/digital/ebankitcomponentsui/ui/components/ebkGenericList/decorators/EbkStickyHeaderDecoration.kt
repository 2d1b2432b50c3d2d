package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders

/**
 * Keeps the header of the section at the top of the list drawn over the rows while the section
 * scrolls. The adapter tells which positions are headers (StickyHeaders); their views are made with
 * the adapter's own view holders and cached by position until [clearHeaderCache], which callers run
 * when the list's data changes.
 */
class EbkStickyHeaderDecoration<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>
) : RecyclerView.ItemDecoration() {

    private val headerCache = HashMap<Int, VH>()

    fun clearHeaderCache() {
        headerCache.clear()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val stickyHeaders = adapter as? StickyHeaders ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = (topPosition downTo 0).firstOrNull { stickyHeaders.isStickyHeader(it) } ?: return
        val header = getHeaderView(parent, headerPosition)

        // The next header pushes the current one up as it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && stickyHeaders.isStickyHeader(position)) {
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun getHeaderView(parent: RecyclerView, position: Int): View {
        val holder = headerCache.getOrPut(position) {
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also {
                adapter.bindViewHolder(it, position)
            }
        }
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, 0, lp.width),
            ViewGroup.getChildMeasureSpec(heightSpec, 0, lp.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
