/*
 * Base RecyclerView adapter for a list whose items can be swiped, dragged and selected, driven by
 * a shared list of items and a list of available actions. Subclasses supply the view holder, and
 * every holder is bound with both full lists. The item functions change the shared list in place
 * and then notify the RecyclerView. getSwipeDragAndDropHandler writes its optional settings into
 * the matching actions and builds an ItemTouchHelper callback when the current state allows one.
 * Selection mode runs through EbkListSelectionModeConfigs, which is created lazily once a Context
 * is known, and changeState switches modes only while attached to an EbkSwipeDragNDropListView.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.OnDragDropListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropHandler
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkListSelectionModeConfigs
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection

/**
 * VB is bounded by ViewDataBinding; each holder is typed by both VB and CD.
 */
abstract class EbkBaseSwipeDragNDropListAdapter<CD, VB : ViewDataBinding>
    (
    protected val items: MutableList<EbkBaseSwipeDragNDropListItem<CD>>,
    protected val availableActions: MutableList<AvailableActions<CD>> = mutableListOf()
) : RecyclerView.Adapter<EbkBaseSwipeDragNDropListViewHolder<VB, CD>>() {

    /**
     * Assigned in onCreateViewHolder; handleSelectionMode checks isInitialized because it can run
     * before any holder exists.
     */
    protected lateinit var context: Context
    /**
     * Starts in ListMode and changes only through changeState; getSwipeDragAndDropHandler reads it
     * to decide whether a callback is built.
     */
    protected var listState = ListState.ListMode

    /**
     * Filled lazily by handleSelectionMode unless already set from outside; every use is
     * null-safe, so with no Selection action the selection calls do nothing.
     */
    var listSelectionModeConfigs: EbkListSelectionModeConfigs<CD>? = null

    /**
     * Held only between attach and detach; while it is null, changeState does nothing.
     */
    protected var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkBaseSwipeDragNDropListViewHolder<VB, CD> {
        // Running handleSelectionMode on every holder creation means the selection configs exist
        // before the first bind whenever a Selection action is present.
        context = parent.context
        handleSelectionMode()
        return getViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: EbkBaseSwipeDragNDropListViewHolder<VB, CD>,
        position: Int
    ) {
        // The position is not passed on; the holder receives the whole item list and action list.
        holder.bind(items, availableActions)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        // Ends any open action mode so selection UI does not stay up after the list is detached.
        listSelectionModeConfigs?.finishActionMode()
    }

    abstract fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<VB, CD>

    /**
     * Example: [A,B,C] moved from 0 to 2 gives [B,C] after the removal and then [B,C,A]. No notify
     * call is made here, so the caller must notify the adapter.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (toPosition != fromPosition) {
            val item = items[fromPosition]
            items.removeAt(fromPosition)
            items.add(toPosition, item)
        }
    }

    //region Item Manipulation Functions

    fun getItemAt(position: Int) = items[position]

    fun getAllItems() = items

    /**
     * Clear runs before addAll, so passing the adapter's own list from getAllItems leaves it
     * empty.
     */
    fun setListItems(items: List<EbkBaseSwipeDragNDropListItem<CD>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addMoreItems(items: List<EbkBaseSwipeDragNDropListItem<CD>>) {
        val oldSize = this.items.size
        this.items.addAll(items)
        // Example: with 3 items, adding 2 notifies range (3, 2), which covers positions 3 and 4;
        // an empty list notifies a range of 0.
        notifyItemRangeInserted(oldSize, items.size)
    }

    fun addToPosition(item: EbkBaseSwipeDragNDropListItem<CD>, position: Int) {
        items.add(position, item)
        notifyDataSetChanged()
    }

    fun removeItem(item: EbkBaseSwipeDragNDropListItem<CD>) {
        // Removes the first equal item only; if nothing matches, the list is unchanged but a full
        // refresh still happens.
        items.remove(item)
        notifyDataSetChanged()
    }

    fun removeFromPosition(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Both steps use the same index, so an out-of-range position throws before anything is
     * notified.
     */
    fun replaceFromPosition(position: Int, item: EbkBaseSwipeDragNDropListItem<CD>) {
        items.removeAt(position)
        items.add(position, item)
        notifyDataSetChanged()
    }
    //endregion

    fun setSwipeActions(swipeActions: List<AvailableActions.Swipe<*>>) {
        // All existing Swipe actions are replaced together; the casts are unchecked because the
        // arguments are star-projected.
        availableActions.removeIf { it is AvailableActions.Swipe<*> }
        (availableActions as MutableList<AvailableActions<CD>>).addAll(swipeActions as List<AvailableActions.Swipe<CD>>)
        notifyDataSetChanged()
    }

    fun setSelectionAction(selection: AvailableActions.Selection<*>) {
        // Keeps at most one Selection action by removing any existing one before adding.
        availableActions.removeIf { it is AvailableActions.Selection<*> }
        (availableActions as MutableList<AvailableActions<CD>>).add(selection as AvailableActions.Selection<CD>)
        notifyDataSetChanged()
    }

    fun getSwipeDragAndDropHandler(
        context: Context,
        @DrawableRes swipeLeftIcon: Int? = null,
        @ColorInt swipeLeftColor: Int? = null,
        swipeLeftActionAccessibility: String? = null,
        @DrawableRes swipeRightIcon: Int? = null,
        @ColorInt swipeRightColor: Int? = null,
        swipeRightActionAccessibility: String? = null,
        @DrawableRes dragDropIcon: Int? = null,
        dragDropAccessibility: String? = null,
        dragDropListener: OnDragDropListener? = null
    ): ItemTouchHelper.Callback? {
        // Stays null when the state check below fails.
        var th: ItemTouchHelper.Callback? = null

        // Each optional setting patches only the first action matching its direction or type; a
        // null argument leaves the value unchanged, and a setting with no matching action is
        // ignored.
        swipeLeftIcon?.let { swipeLeftRes ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Left }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.iconResourceId = swipeLeftRes
                }
        }
        swipeLeftColor?.let { swipeLeftClr ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Left }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.backgroundColor = swipeLeftClr
                }
        }
        swipeLeftActionAccessibility?.let { leftAccessibility ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Left }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.accessibilityText = leftAccessibility
                }
        }

        swipeRightIcon?.let { swipeRightRes ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Right }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.iconResourceId = swipeRightRes
                }
        }
        swipeRightColor?.let { swipeRightClr ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Right }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.backgroundColor = swipeRightClr
                }
        }
        swipeRightActionAccessibility?.let { rightAccessibility ->
            availableActions.find { it is AvailableActions.Swipe<*> && it.direction == SwipeDirection.Right }
                ?.let {
                    it as AvailableActions.Swipe<CD>
                    it.accessibilityText = rightAccessibility
                }
        }

        // The three drag-and-drop settings all target the first DragAndDrop action in the list.
        dragDropIcon?.let { dragDropIconRes ->
            availableActions.find { it is AvailableActions.DragAndDrop<*> }?.let {
                    it as AvailableActions.DragAndDrop<CD>
                    it.iconResId = dragDropIconRes
                }
        }
        dragDropAccessibility?.let { dragDropAccessibility ->
            availableActions.find { it is AvailableActions.DragAndDrop<*> }?.let {
                    it as AvailableActions.DragAndDrop<CD>
                    it.accessibilityText = dragDropAccessibility
                }
        }
        dragDropListener?.let {  listener ->
            availableActions.find { it is AvailableActions.DragAndDrop<*> }?.let {
                    it as AvailableActions.DragAndDrop<CD>
                    it.dragAndDropListener = listener
                }
        }

        // && binds tighter than ||, so this means DragAndDropMode, or ListMode with at least one
        // Swipe action. In SelectionMode, or in ListMode with no swipes, the function returns
        // null.
        if (listState == ListState.DragAndDropMode || listState == ListState.ListMode &&
            availableActions.filterIsInstance<AvailableActions.Swipe<*>>().any()
        ) {

            // The handler gets a copied list of the swipe actions and the DragAndDrop action, or
            // null if there is none.
            val callback = EbkSwipeDragNDropHandler(
                context,
                listState,
                availableActions.filterIsInstance<AvailableActions.Swipe<*>>()
                    .toMutableList() as List<AvailableActions.Swipe<CD>>,
                availableActions.find { it is AvailableActions.DragAndDrop<*> } as? AvailableActions.DragAndDrop<CD>
            )
            th = callback
        }
        return th
    }

    fun selectAllItems() {
        // Clearing first stops repeated calls from adding duplicates; only items with hasActions
        // are selected, each refreshed with a Unit payload. The listener receives true even when
        // no item qualified.
        listSelectionModeConfigs?.selectedItems?.clear()
        items.forEachIndexed { index, item ->
            if (item.hasActions) {
                item.isSelected = true
                listSelectionModeConfigs?.selectedItems?.add(item)
                notifyItemChanged(index, Unit)
            }
        }
        listSelectionModeConfigs?.selectionModeListener?.invoke(true)
    }

    fun clearSelectedItems() {
        // Every item is unselected, including those without actions, then the whole list is
        // refreshed.
        items.forEach { item ->
            item.isSelected = false
        }
        notifyDataSetChanged()
        listSelectionModeConfigs?.selectedItems?.clear()
        // The listener is told about the exit only when the list is actually in SelectionMode.
        if (actualState == ListState.SelectionMode) {
            listSelectionModeConfigs?.selectionModeListener?.invoke(false)
        }
    }

    fun deselectAllItems() {
        clearSelectedItems()
    }

    /**
     * Does nothing when the state is unchanged, when detached, or when the RecyclerView is not an
     * EbkSwipeDragNDropListView. Action mode is toggled before listState is updated, and
     * updateAllList set to false skips the full refresh.
     */
    fun changeState(value: ListState, updateAllList: Boolean = true) {
        if (listState != value) {
            recyclerView?.let { rv ->
                if (rv is EbkSwipeDragNDropListView) {

                    when (value) {
                        ListState.SelectionMode -> listSelectionModeConfigs?.startActionMode()
                        else -> listSelectionModeConfigs?.finishActionMode()
                    }

                    if (updateAllList)
                        notifyDataSetChanged()
                    listState = value
                    rv.changeListState(value)
                }
            }
        }
    }

    /**
     * Read-only access to listState for callers outside the adapter.
     */
    val actualState get() = listState

    /**
     * Runs only when a Selection action exists; the configs are built at most once, and only after
     * context is set, then action mode is matched to listState.
     */
    protected fun handleSelectionMode() {
        availableActions.find { it is AvailableActions.Selection<*> }
            ?.let {
                if (listSelectionModeConfigs == null && this::context.isInitialized) {
                    listSelectionModeConfigs = EbkListSelectionModeConfigs(
                        context, this, availableActions.find { it is AvailableActions.Selection<*> }
                                as AvailableActions.Selection<CD>?
                    )
                }
                when (listState) {
                    ListState.SelectionMode -> listSelectionModeConfigs?.startActionMode()
                    else -> listSelectionModeConfigs?.finishActionMode()
                }
            }
    }
}
