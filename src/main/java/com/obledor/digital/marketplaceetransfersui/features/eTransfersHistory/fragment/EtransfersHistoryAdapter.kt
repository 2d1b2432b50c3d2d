/*
 * Shows e-transfer history entries in a RecyclerView, where each Item is drawn as either a section
 * header or an operation row by a single view type. Every holder comes from the same binding, and
 * bind switches which of the two views is visible for each item. Header rows are reported to the
 * sticky-header component unless TalkBack is on for the item's context. Tapping an operation row
 * passes its Item to the listener given to the adapter.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders
import com.obledor.digital.ebankitcomponentsui.ui.utils.isTalkBackEnabled
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersHistoryAdapterBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils

open class EtransfersHistoryAdapter(
    protected var itemsList: List<Item>,
    protected val clickListener: (Item) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaders {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EtransfersHistoryAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListItemViewHolder(binding, clickListener)
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * Holders that are not ListItemViewHolder are left unbound, so a subclass using another holder
     * type must bind it itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ListItemViewHolder)?.bind(itemsList[position], itemsList)
    }

    /**
     * With TalkBack on, header rows scroll like ordinary rows instead of pinning to the top.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return !itemsList[position].context.isTalkBackEnabled() && itemsList[position].headerTitle != null
    }

    open class ListItemViewHolder(
        val binding: EtransfersHistoryAdapterBinding,
        private var clickListener: (Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val marketplaceUtils = MarketplaceEtransfersUtils()

        open fun bind(item: Item, items: List<Item>) {
            binding.apply {
                // Both views are set on every bind because holders are recycled. A holder that
                // last showed a header may be reused for an operation, and the other way round.
                if (item.headerTitle != null) {
                    historyItemHeader.text = item.headerTitle
                    historyItemHeader.visibility = View.VISIBLE
                    operationsItemPanel.visibility = View.GONE
                } else {
                    operationDate.text = item.firstLabel
                    operationName.text = item.secondLabel
                    operationStatus.text = item.thirdLabel
                    operationStatus.setTextColor(
                        marketplaceUtils.getStatusColorResource(
                            item.statusColor,
                            item.context
                        )
                    )
                    operationValue.text = item.fourthLabel
                    item.icon?.loadIcon(root.context, operationIcon)

                    operationsItemPanel.visibility = View.VISIBLE
                    historyItemHeader.visibility = View.GONE
                    // Only operation rows set a listener. A header row can keep one from an
                    // earlier bind, but its panel is GONE.
                    operationsItemPanel.setOnSingleClickListenerWithBlock {
                        clickListener(item)
                    }
                }

            }


        }
    }
}
