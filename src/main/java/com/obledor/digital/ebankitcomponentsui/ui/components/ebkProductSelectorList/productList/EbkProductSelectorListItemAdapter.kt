/*
 * Shows a flat list of product items in a RecyclerView, binding each row's product view from its
 * EbkProductItem and handling selection taps. Items are held by reference: updateItems swaps the
 * list and rebinds every row. A tap changes the isSelected flags on the shared items, rebinds all
 * rows, then passes the tapped item to clickListener.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.productList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductSelectorListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

class EbkProductSelectorListItemAdapter(
    private var products: List<EbkProductItem>,
    private var allowMultiSelection: Boolean = false,
    private var clickListener: (EbkProductItem) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getProductItemForPosition(position: Int): EbkProductItem {
        return products[position]
    }

    fun getSelectedProduct(): EbkProductItem {
        // Falls back to the first product when none is selected, so the list must not be empty
        // when this is called.
        return products.firstOrNull { it.isSelected } ?: products[0]
    }

    fun updateItems(products: List<EbkProductItem>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EbkProductSelectorListItemBinding.inflate(inflater, parent, false)
        return EbkProductSelectorListItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = products[position]

        if (holder is EbkProductSelectorListItemViewHolder) {
            // The whole list is passed so a tap can find and clear the current selection in
            // single-selection mode.
            holder.bind(item, products)
        }
    }

    protected inner class EbkProductSelectorListItemViewHolder(val binding: EbkProductSelectorListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EbkProductItem, items: List<EbkProductItem>) {

            with(binding) {
                val itemView = ebkProductSelectorListItemProductItem
                itemView.isSelected = item.isSelected
                itemView.setProductItemStatus(item.status)
                itemView.setProductItemAvailableActions(item.availableActions)
                itemView.setProductItemContentDescription(item.accessibility)
                itemView.setProductLabels(item.productLabels)
                itemView.setProductItemMainAccount(item.isMainAccount)
                item.productItemBackground?.let { itemView.setProductItemBackground(it) }

                itemView.setOnSingleClickListenerWithBlock {
                    // In single-selection mode the first selected item is toggled before the
                    // tapped one, so if the tapped item is that first selected item it gets two
                    // toggleIsSelected calls. The full rebind is needed because rows other than
                    // the tapped one may change.
                    if (!allowMultiSelection) getSelectedItem(items)?.toggleIsSelected()
                    item.toggleIsSelected()
                    notifyDataSetChanged()
                    clickListener(item)
                }
            }
        }

        private fun getSelectedItem(items: List<EbkProductItem>): EbkProductItem? {
            return items.firstOrNull { it.isSelected == true }
        }
    }
}
