package com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper;

/**
 * An adapter whose rows can be dragged to another place or swiped away
 * (SimpleItemTouchHelperCallback reports both).
 */
public interface ItemTouchHelperAdapter {

    /**
     * A row was dragged from one position to another; true when the move was taken.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
