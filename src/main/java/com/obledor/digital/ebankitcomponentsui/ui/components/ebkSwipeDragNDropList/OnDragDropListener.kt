/*
 * Lets a list row ask its host view to start dragging it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList

import androidx.recyclerview.widget.RecyclerView

interface OnDragDropListener {
    fun onDragDropped(viewHolder: RecyclerView.ViewHolder)
}
