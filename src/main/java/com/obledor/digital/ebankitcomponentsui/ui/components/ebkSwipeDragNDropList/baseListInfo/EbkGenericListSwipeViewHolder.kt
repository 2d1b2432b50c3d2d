/*
 * Binds one row of the swipe and drag-and-drop list: it fills four text views and an end icon from
 * the item's content data, and it sets whether the end-icon container shows. inflateBindingManager
 * gives the base holder its views. The start icon serves as both the selection view and the
 * default icon, the end icon is the drag handle, and the panel is the swipe view. The container's
 * visibility always follows the end icon, so the icon has to be loaded before that check runs.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo

import android.view.View

import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListSwipeItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText

open class EbkGenericListSwipeViewHolder<CD: EbkGenericListSwipeAdapterContentData>(binding: EbkGenericListSwipeItemBinding): EbkBaseSwipeDragNDropListViewHolder<EbkGenericListSwipeItemBinding, CD>(binding) {

    override fun applyUIChangesByListState(listState: ListState, items: List<EbkBaseSwipeDragNDropListItem<CD>>, actualPosition: Int) {
        // States other than ListMode and DragAndDropMode do nothing, so the container keeps
        // whatever visibility the last bind or state gave it.
        when(listState) {
            ListState.ListMode -> {
                // The end icon container follows the visibility of the end icon itself
                viewDataBinding.ebkSwipeDragNDropListItemEndIconLl.let{ view ->
                    view.visibility = if(viewDataBinding.ebkSwipeDragNDropListItemEndIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE }
            }
            // Only the container is forced visible here, whatever the end icon's own visibility
            // is; the icon view itself is left as it is.
            ListState.DragAndDropMode -> {
                viewDataBinding.ebkSwipeDragNDropListItemEndIconLl.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * The same start-icon view is passed for two roles, so anything the base holder does to the
     * selection view also acts on the default icon.
     */
    override fun inflateBindingManager(): BaseBindingManager = with(viewDataBinding){
        BaseBindingManager(
            listIconToSelectView = ebkSwipeDragNDropListItemStartIcon,
            dragAndDropActionView = ebkSwipeDragNDropListItemEndIcon,
            defaultIconView = ebkSwipeDragNDropListItemStartIcon,
            swipePanelView = ebkSwipeDragNDropListItemPanel,
        )
    }

    /**
     * actualPosition must be a valid index into items, or the items[actualPosition] lookup throws.
     */
    override fun setupViewInfoData(items: List<EbkBaseSwipeDragNDropListItem<CD>>, actualPosition: Int) = with(viewDataBinding) {
        items[actualPosition].let{ item ->
            ebkSwipeDragNDropListItemLabel.loadText(item.itemContentData.topLabel)
            ebkSwipeDragNDropListItemText.loadText(item.itemContentData.middleLabel)
            ebkSwipeDragNDropListItemSecondText.loadText(item.itemContentData.bottomLabel)
            ebkSwipeDragNDropListItemValue.loadText(item.itemContentData.endLabel)

            // This has to run before the container check below, because that check reads the end
            // icon's visibility after loading.
            item.itemContentData.endIcon.loadIcon(root.context, ebkSwipeDragNDropListItemEndIcon)

            ebkSwipeDragNDropListItemEndIconLl.let { view ->
                view.visibility = if (ebkSwipeDragNDropListItemEndIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

}
