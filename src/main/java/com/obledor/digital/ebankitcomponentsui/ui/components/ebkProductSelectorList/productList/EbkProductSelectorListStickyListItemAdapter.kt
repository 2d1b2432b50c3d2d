/*
 * Shows product items grouped into titled sections as one flat RecyclerView list. Rows whose item
 * has a headerTitleId show the section title; other rows show a product view. Each position is
 * resolved by walking the sections in insertion order, so counts, ids and binding all come from
 * the current contents of the sections map. Taps change the items' isSelected flags, rebind
 * everything and report the item to clickListener. The more-options button forwards the item and
 * its actions.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.productList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductSelectorListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

class EbkProductSelectorListStickyListItemAdapter(
    private var sections: LinkedHashMap<String, List<EbkProductItem>>,
    private val checkDetailsIsEnabled: Boolean,
    private var allowMultiSelection: Boolean = false,
    private var clickListener: (EbkProductItem) -> Unit,
    internal var moreOptionsClickListener: (EbkProductItem, List<EbkProductItemAvailableAction>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaders {

    /**
     * Read at bind time to decide whether header rows may show their label; updateItems sets it,
     * to true unless told otherwise.
     */
    protected var sectionsAreVisible: Boolean = true

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun getItemId(position: Int): Long {
        // Items with equal hash codes get equal ids, and positions past the last item give NO_ID.
        return getListItem(position)?.hashCode()?.toLong()
            ?: RecyclerView.NO_ID.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EbkProductSelectorListItemBinding.inflate(inflater, parent, false)
        return EbkProductSelectorListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getListItem(position)?.let {
            if (holder is EbkProductSelectorListItemViewHolder)
                holder.bind(it, sectionsAreVisible, checkDetailsIsEnabled)
        }
    }

    fun updateItems(products: LinkedHashMap<String, List<EbkProductItem>>, sectionsAreVisible: Boolean = true) {
        this.sectionsAreVisible = sectionsAreVisible

        // The copy is taken before clearing because the caller may pass the very map held in
        // sections, which clear() would otherwise empty. The map given to the constructor is
        // itself cleared and refilled here.
        val copy = LinkedHashMap(products)

        sections.clear()
        sections.putAll(copy)

        this.notifyDataSetChanged()
    }

    private fun getItems(): List<EbkProductItem> {
        return sections.values.flatten()
    }

    override fun isStickyHeader(position: Int): Boolean {
        // No row is ever reported as sticky, header rows included.
        return false
    }

    private fun getListItem(position: Int): EbkProductItem? {
        var i = 0
        sections.forEach {
            when {
                // i counts the items in earlier sections. With sections of 2 and 3 items, position
                // 3 skips the first section (i becomes 2) and returns the second section's item at
                // index 1. A position at or past the total returns null.
                it.value.size + i > position -> {
                    return it.value[position - i]
                }
            }
            i += it.value.size
        }
        return null
    }

    protected inner class EbkProductSelectorListItemViewHolder(val binding: EbkProductSelectorListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EbkProductItem, isToShowSections: Boolean, checkDetailsIsEnabled: Boolean) {

            with(binding) {

                if (item.headerTitleId != null) {
                    // The label is the key of the first section whose list contains an item equal
                    // to this one.
                    binding.ebkProductSelectorListItemHeaderStartLabel.text =
                        sections.filter { it.value.contains(item) }.keys.first()
                    productListHeaderLabelLayout.visibility =
                        if (sections.keys.size <= 1 || !isToShowSections) View.GONE else View.VISIBLE
                    ebkProductSelectorListItemProductItem.visibility = View.GONE
                } else {
                    productListHeaderLabelLayout.visibility = View.GONE
                    ebkProductSelectorListItemProductItem.visibility = View.VISIBLE
                    val itemView = ebkProductSelectorListItemProductItem
                    itemView.isSelected = item.isSelected
                    itemView.setProductItemStatus(item.status)
                    itemView.setProductItemAvailableActions(item.availableActions)
                    itemView.setProductItemContentDescription(item.accessibility)
                    itemView.setProductLabels(item.productLabels)
                    itemView.setProductItemMainAccount(item.isMainAccount)
                    item.productItemBackground?.let { itemView.setProductItemBackground(it) }
                    itemView.setMoreOptionsClickListener(
                        EbkProductItemView.OnEbkProductItemMoreOptionsListener {
                            moreOptionsClickListener(item, it)
                        })
                    // When details checking is on and the item's details are disabled, no click
                    // listener is set, so the row cannot change the selection.
                    if (checkDetailsIsEnabled && !item.isDetailsEnabled) {
                        itemView.disableTouchListener()
                    } else {
                        itemView.setOnSingleClickListenerWithBlock {
                            // The search for the selected item spans all sections, so single
                            // selection holds across the whole list.
                            if (!allowMultiSelection) getSelectedItem(getItems())?.toggleIsSelected()
                            item.toggleIsSelected()
                            notifyDataSetChanged()
                            clickListener(item)
                        }
                    }
                }
            }
        }

        private fun getSelectedItem(items: List<EbkProductItem>): EbkProductItem? {
            return items.firstOrNull { it.isSelected == true }
        }

    }
}
