package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.OnDragDropListener

/**
 * Each subclass passes a fixed id, so id tells the kind of action, not the instance: two Swipe
 * actions share the id "Swipe". The class is sealed, so a when over its subclasses can be
 * exhaustive without an else, and extensions of the open subclasses keep their parent's id. Click
 * is available in both ListMode and SelectionMode unless availableInListState says otherwise. Icon
 * defaults point at the library's own drawables; passing null for iconResId or selectedIconResId
 * replaces that default. Fields declared with var can be changed after the action is created,
 * while direction, swipeListener, clickListener and availableInListState are fixed at
 * construction.
 */
sealed class AvailableActions<CD>(val id: String) {
    /**
     * Use this class when you want to add click listener to an item / list of items
     */
    open class Click<CD>(
            val availableInListState: List<ListState> = listOf(ListState.ListMode, ListState.SelectionMode),
            val clickListener: (EbkBaseSwipeDragNDropListItem<CD>) -> Unit
    ) : AvailableActions<CD>("Click")

    /**
     * Use this class when you want to add drag&drop to a list
     */
    open class DragAndDrop<CD>(
        var dragAndDropListener: OnDragDropListener? = null,
        var accessibilityText: String? = null,
        var iconResId: Int?  = R.drawable.ic_move_item_list
    ) : AvailableActions<CD>("DragAndDrop")

    /**
     * Use this class when you want to add multiple selection to the list, and not swipe ability
     * @param menuResId Menu resource id that will be shown when selection mode is active
     * @param onPrepareActionModeCallback callback to be called when selection mode is active, Recommended to use to show
     *        selected items count in actionMode title
     * @param onActionItemClickedCallback a lambda to be invoked when an action item is clicked
     * @param areAllItemsSelectedCallback a lambda to be invoked when all items are selected
     * @param itemContentSelectedDescription accessibility text for selected items
     * @param itemContentUnselectedDescription accessibility text for unselected items
     * @param selectedIconResId resource id of the icon showed in the item, when the item is
     *      selected. Defaults to R.drawable.ic_swipelist_selected
     */
    open class Selection<CD>(
            @MenuRes var menuResId: Int,
            var onPrepareActionModeCallback: ((Menu, Int) -> Unit)? = null,
            var onActionItemClickedCallback: ((MenuItem, List<EbkBaseSwipeDragNDropListItem<CD>>) -> Unit)? = null,
            var areAllItemsSelectedCallback: ((isAllSelected: Boolean) -> Unit)? = null,
            var itemContentSelectedDescription: String? = null,
            var itemContentUnselectedDescription: String? = null,
            var selectedIconResId: Int? = R.drawable.ic_swipelist_selected,
            var collapseToolbarLiveData: MutableLiveData<Fragment>? = null,
            var onActionModeDestroyed: (() -> Unit)? = null
    ) : AvailableActions<CD>("Selection")

    /**
     * Use this class when you want to add swipe ability to the list
     * @param direction Swipe direction: <b>Left or Right</b>
     * @param swipeListener Lambda that will be invoked with position in the adapter, when the
     *        item swiped
     * @param accessibilityText Text that the assistive technologies will say that the icon
     * represents
     * @param iconResourceId Icon to be shown in swipe item
     * @param labelText Text to be shown in the swipe
     */
    open class Swipe<CD>(
            val direction: SwipeDirection,
            val swipeListener: (item: EbkBaseSwipeDragNDropListItem<CD>, position: Int) -> Unit,
            var accessibilityText: String? = null,
            var iconResourceId: Int? = null,
            var backgroundColor: Int? = null,
            var labelText: String? = null,
            var labelTextColor: Int? = null
    ) : AvailableActions<CD>("Swipe")
}
