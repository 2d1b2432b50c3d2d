/*
 * Displays device entries as swipeable list rows. getViewHolder inflates each row and wraps it in
 * the nested ViewHolder. Its setupViewInfoData first lets the base holder bind the row, then wires
 * the end icon area to the endIconListener carried by the item's EbkManageDevicesContentData. The
 * listener receives the whole list item found at the holder's current adapter position.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListSwipeItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder.BaseBindingManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

class EbkManageDevicesAdapter(
    items: MutableList<EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>>,
    availableActions: MutableList<AvailableActions<EbkManageDevicesContentData>> = mutableListOf()
) : EbkBaseSwipeDragNDropListAdapter<EbkManageDevicesContentData, EbkGenericListSwipeItemBinding>(
    items = items,
    availableActions = availableActions
) {
    class ViewHolder(binding: EbkGenericListSwipeItemBinding) :
        EbkGenericListSwipeViewHolder<EbkManageDevicesContentData>(binding) {
        /**
         * Points the base holder at the panel view that slides when the row is swiped.
         */
        override fun inflateBindingManager() = BaseBindingManager(
            swipePanelView = viewDataBinding.ebkSwipeDragNDropListItemPanel
        )

        override fun setupViewInfoData(
            items: List<EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>>,
            actualPosition: Int
        ) {
            super.setupViewInfoData(items, actualPosition)

            // The end icon area only reacts when the item supplies a listener
            items[bindingAdapterPosition].itemContentData.endIconListener?.let { endIconListener ->
                viewDataBinding.ebkSwipeDragNDropListItemEndIconLl.setOnSingleClickListenerWithBlock {
                    // The position is read again at click time because drag or swipe can move the
                    // row after binding. NO_POSITION means the holder is no longer tied to an
                    // item, so the click is dropped.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        endIconListener.invoke(items[position])
                    }
                }
            }
        }
    }

    override fun getViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        val binding = EbkGenericListSwipeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }
}
