package com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SimpleItemTouchHelperCallback turns off long-press dragging, so drags have to be started
 * explicitly, as through this callback.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
