/*
 * Draws one autodeposit row: account name, notification method, account number, and a status label
 * whose text colour depends on the status. The base list holder calls setupViewInfoData with the
 * whole item list and the row's position. The binding manager exposes the row's swipe panel. The
 * label's starting colours are saved when the holder is built, so a reused row can go back to
 * them.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import android.content.Context
import android.graphics.Color
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersAdapterAutodepositsListItemBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceStatusEnum
import com.google.android.material.color.MaterialColors

class AutodepositsListAdapterBinding<CD : AutodepositItemContentData>(
    binding: EtransfersAdapterAutodepositsListItemBinding,
    private val context: Context
) :
    EbkBaseSwipeDragNDropListViewHolder<EtransfersAdapterAutodepositsListItemBinding, CD>(binding) {

    /**
     * Saved before any colour is set, so it keeps the layout's original colours even after this
     * holder has shown an ACTIVE or PENDING row.
     */
    private val defaultStatusLabelColors = binding.statusLabel.textColors

    // The row's panel, as the other swipe lists name theirs, so its swipe actions (edit, delete) are also offered to the
    // accessibility services.
    override fun inflateBindingManager(): BaseBindingManager = BaseBindingManager(swipePanelView = viewDataBinding.operationsItemPanel)

    /**
     * Gets the full list and picks its row by actualPosition, so actualPosition must be a valid
     * index into items.
     */
    override fun setupViewInfoData(items: List<EbkBaseSwipeDragNDropListItem<CD>>, actualPosition: Int) {
        val item = items[actualPosition]
        with(viewDataBinding) {
            autodepositAccountName.loadText(item.itemContentData.accountName)
            autodepositEmailPhone.loadText(item.itemContentData.notificationMethod)
            autodepositAccountNumber.loadText(item.itemContentData.accountNumber)

            statusLabel.loadText(
                item.itemContentData.statusDescription
            )

            // Only ACTIVE and PENDING set a colour. Any other status restores the label's
            // original colour.
            when (item.itemContentData.statusId) {
                MarketplaceStatusEnum.ACTIVE.status -> {
                    // Looks up the theme's colorSuccess attribute through the context, and falls
                    // back to yellow if the theme does not define it.
                    statusLabel.setTextColor(
                        MaterialColors.getColor(
                            context,
                            R.attr.colorSuccess,
                            Color.YELLOW
                        )
                    )
                }
                // Same lookup with colorWarning, also with a yellow fallback.
                MarketplaceStatusEnum.PENDING.status -> {
                    statusLabel.setTextColor(
                        MaterialColors.getColor(
                            context, R.attr.colorWarning, Color.YELLOW
                        )
                    )
                }
                else -> statusLabel.setTextColor(defaultStatusLabelColors)
            }
        }
    }

    /**
     * Empty, so changes in list state leave the row's look as setupViewInfoData left it.
     */
    override fun applyUIChangesByListState(
        listState: ListState,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) {
    }
}
