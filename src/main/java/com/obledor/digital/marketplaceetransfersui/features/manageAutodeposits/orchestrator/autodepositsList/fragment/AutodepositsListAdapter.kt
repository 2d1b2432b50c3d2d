/*
 * Turns autodeposit items into rows of the shared swipe and drag-and-drop list. The items go to
 * the base adapter, and the available actions go to it as a mutable copy. The base calls
 * getViewHolder to build each row's holder, which draws the item. countActiveAutodeposits reads
 * the same items.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersAdapterAutodepositsListItemBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceStatusEnum

class AutodepositsListAdapter(
    items: MutableList<EbkBaseSwipeDragNDropListItem<AutodepositItemContentData>>,
    availableActions: List<AvailableActions<AutodepositItemContentData>> = mutableListOf(),
    context: Context
) : EbkBaseSwipeDragNDropListAdapter<AutodepositItemContentData, EtransfersAdapterAutodepositsListItemBinding>(
    items,
    availableActions.toMutableList()
) {

    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<EtransfersAdapterAutodepositsListItemBinding, AutodepositItemContentData> {
        // Inflates a new row binding without attaching it to the parent, because the list attaches
        // rows itself. The binding is then wrapped in the holder that fills the row's views.
        return AutodepositsListAdapterBinding(
            EtransfersAdapterAutodepositsListItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), context
        )
    }

    /**
     * Counts items whose status id matches ACTIVE. For example, statuses ACTIVE, PENDING, ACTIVE
     * give 2, and an empty list gives 0.
     */
    fun countActiveAutodeposits(): Int {
        var accounts = 0
        items.forEach { item ->
            if (item.itemContentData.statusId == MarketplaceStatusEnum.ACTIVE.status) {
                accounts++
            }
        }
        return accounts
    }
}
