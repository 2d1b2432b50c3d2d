package com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/*
 * This class is an implementation of the ItemTouchHelper.Callback class.
 *
 * This ItemTouchHelper class uses the callback to determine what behaviors
 * are enabled. This ItemTouchHelper does not respond to clicks or taps and does
 * not allow swipe.
 * It opens the possibility to drag and drop.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Opaque alpha, restored in clearView after the swipe fading.
     */
    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /*
     * Function: getMovementFlags
     *
     * param 'recyclerView': The RecyclerView to which ItemTouchHelper is attached to.
     * param 'viewHolder': The ViewHolder for which the movement information is necessary.
     *
     *     Should return a composite flag which defines the enabled move directions in each state
     *     (idle, swiping, dragging). Instead of composing this flag manually, You can use makeMovementFlags(int, int) or makeFlag(int, int).
     *     This flag is composed of 3 sets of 8 bits, where first 8 bits are for IDLE state,
     *     next 8 bits are for SWIPE state and third 8 bits are for DRAG state.
     *
     *     Each 8 bit sections can be constructed by simply OR'ing direction flags defined in ItemTouchHelper. for each direction.
     *
     * return: A binary OR of direction flags. Or 0 if you want this ViewHolder not
     *         to trigger any IDLE, drag or swipe events even if it is visible to the user.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, swipeFlags is passed as the drag argument, which allows dragging in all four
        // directions and no swipe. Elsewhere rows drag vertically and carry start/end swipe flags,
        // though gesture swipes stay off.
        int swipeFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            swipeFlags = ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT |
                         ItemTouchHelper.UP | ItemTouchHelper.LEFT;
            return makeMovementFlags(swipeFlags, 0);
        } else {
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            //UP and Down drag
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    swipeFlags);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press does not start drags. They must be started through ItemTouchHelper.startDrag,
        // for example via OnStartDragListener.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe gestures are ignored, even though list layouts set swipe flags.
        return false;
    }

    /*
    * Function: onMove
    *
    * param 'recyclerView': The RecyclerView to which ItemTouchHelper is attached to.
    * param 'source': The ViewHolder which is being dragged by the user.
    * param 'target': The ViewHolder over which the currently active item is being dragged.
    *
    *     When an item is dragged, ItemTouchHelper calls this method to decide the new structure of
    *     the RecyclerView. At the end of this method, RecyclerView must have updated the positions
    *     of ViewHolders. ItemTouchHelper also triggers a notifyItemMoved(int, int) call to
    *     change the positions of the ViewHolders in the adapter.
    *     Default implementation calls notifyItemMoved(int, int).
    *
    *     If you are using the supplied LinearLayoutManager or GridLayoutManager, you can leave this method unchanged.
     * return True if ViewHolder has been moved to the adapter position of target ViewHolder.
    */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Refusing moves between different view types keeps each type's rows reordering only among
        // themselves.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The adapter moves its own data. Returning true tells ItemTouchHelper the move took
        // place.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Runs only for swipes started through ItemTouchHelper.startSwipe, since gesture swipes
        // are off.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle means the selection ended, and that case is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /*
     * Function: clearView
     *
     * param 'recyclerView': The RecyclerView which is controlled by the ItemTouchHelper.
     * param: 'viewHolder': The View that you want to clear.
     *
     *     Called by the ItemTouchHelper when the user interaction with an element is over and it also completed its animation.
     *     This is a good place to clear all changes on the View that you have done in onSelectedChanged(ViewHolder, int).
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Resets the fade applied in onChildDraw. Otherwise a recycled view could keep a partial
        // alpha.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with horizontal distance: a width of 400 and dX of -100 give 1 - 100/400 =
            // 0.75, and a full-width swipe reaches 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags and other states use the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
