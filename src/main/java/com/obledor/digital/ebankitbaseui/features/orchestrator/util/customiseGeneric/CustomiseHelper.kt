/*
 * Splits customise items into visible and hidden lists and moves one item between the two adapters
 * that show them. The list builders attach one end-icon callback to every item they are given
 * before filtering. changeVisibilityList picks the direction of the move from the item's current
 * visibility and then flips it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem

class CustomiseHelper {
    companion object {
        fun getVisibleItemList(
            list: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
            endClickAction: ((EbkBaseSwipeDragNDropListItem<CustomiseItemData>) -> Unit)?
        ): MutableList<EbkBaseSwipeDragNDropListItem<CustomiseItemData>> {
            // Set on every input item, including those filtered out, so when both builders receive
            // the same list the callback from the later call is the one that stays.
            list.forEach {
                it.itemContentData.onEndIconClick = endClickAction
            }
            return list.filter { it.itemContentData.visibility == true }.toMutableList()
        }

        fun getNotVisibleItemList(
            list: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
            endClickAction: ((EbkBaseSwipeDragNDropListItem<CustomiseItemData>) -> Unit)?
        ): MutableList<EbkBaseSwipeDragNDropListItem<CustomiseItemData>> {
            list.forEach {
                it.itemContentData.onEndIconClick = endClickAction
            }
            return list.filter { it.itemContentData.visibility == false }.toMutableList()
        }

        fun changeVisibilityList(
            item: EbkBaseSwipeDragNDropListItem<CustomiseItemData>,
            listOrigin: CustomiseItemAdapter,
            listDestiny: CustomiseItemAdapter
        ) = with(item) {
            // The roles are fixed whichever way the item moves: listOrigin is always treated as
            // the visible adapter and listDestiny as the hidden one.
            val visibleAdapter = listOrigin
            val notVisibleAdapter = listDestiny
            if (this.itemContentData.visibility) { // set not visible
                visibleAdapter.removeItem(this)
                notVisibleAdapter.addToPosition(this, 0)
            } else { // set  visible
                notVisibleAdapter.removeItem(this)
                visibleAdapter.addToPosition(this, visibleAdapter.itemCount)
            }
            // Flipped only after the move because the branch above reads the old value; a visible
            // item leaves the visible adapter, lands at position 0 of the hidden one, and ends
            // with visibility false.
            itemContentData.visibility = itemContentData.visibility.not()
        }
    }
}
