package com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem

class CustomiseHelper {
    companion object {
        fun List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>.getVisibleItemList(
            endClickAction: ((EbkBaseSwipeDragNDropListItem<CustomiseItemData>) -> Unit)?
        ): MutableList<EbkBaseSwipeDragNDropListItem<CustomiseItemData>> {
            // Every item gets the action, not only the visible ones returned, so a later
            // getNotVisibleItemList call overwrites it on all items.
            this.forEach {
                it.itemContentData.onEndIconClick = endClickAction
            }
            // Returns a new list, but the items inside are the same objects as in the receiver.
            return this.filter { it.itemContentData.visibility == true }.toMutableList()
        }

        fun List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>.getNotVisibleItemList(
            endClickAction: ((EbkBaseSwipeDragNDropListItem<CustomiseItemData>) -> Unit)?
        ): MutableList<EbkBaseSwipeDragNDropListItem<CustomiseItemData>> {
            this.forEach {
                it.itemContentData.onEndIconClick = endClickAction
            }
            return this.filter { it.itemContentData.visibility == false }.toMutableList()
        }

        fun EbkBaseSwipeDragNDropListItem<CustomiseItemData>.changeVisibilityList(
            visibleAdapter: CustomiseItemAdapter,
            notVisibleAdapter: CustomiseItemAdapter
        ) {
            // This branches on the old flag, which is flipped only at the end, after both adapters
            // are updated.
            if (this.itemContentData.visibility) { // set not visible
                visibleAdapter.removeItem(this)
                // A hidden item goes to the top of the hidden list.
                notVisibleAdapter.addToPosition(this, 0)
            } else { // set  visible
                notVisibleAdapter.removeItem(this)
                // itemCount is read before the add, so a shown item is appended at the end.
                visibleAdapter.addToPosition(this, visibleAdapter.itemCount)
            }
            itemContentData.visibility = itemContentData.visibility.not()
        }
    }
}
