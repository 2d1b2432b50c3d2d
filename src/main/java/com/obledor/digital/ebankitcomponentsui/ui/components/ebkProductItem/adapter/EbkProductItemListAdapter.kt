/*
 * Shows a list of product items in a RecyclerView and keeps at most one of them marked as selected
 * when rows are tapped. The adapter holds the item list and two callbacks. Each view holder binds
 * one item into the EbkProductItemView it finds in its inflated layout. A tap on a row clears the
 * current selection, toggles the tapped item, refreshes both rows and then calls the click
 * callback. The more-options button passes the item's available actions straight to the adapter's
 * second callback.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductItemAdapterViewBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

/**
 * isAccountSelector is passed to every bound row. The two lambdas are the only way click results
 * leave the adapter.
 */
open class EbkProductItemListAdapter(
    private var isAccountSelector: Boolean = false,
    private var items: List<EbkProductItem>,
    private var clickListener: (ebkProductItem: EbkProductItem) -> Unit,
    private var moreOptionsClickListener: (availableActions: List<EbkProductItemAvailableAction>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Serializable {

    fun getProductItemForPosition(position: Int): EbkProductItem {
        return items[position]
    }

    /**
     * Returns the first item with isSelected set, or the first item if none is selected, so an
     * empty list throws IndexOutOfBoundsException.
     */
    fun getSelectedProduct(): EbkProductItem {
        for (item in items) {
            if (item.isSelected) {
                return item
            }
        }
        return items[0]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: ViewDataBinding = EbkProductItemAdapterViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps the clickListener the adapter has at creation time.
        return EbkProductItemListItemViewHolder(view, clickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The safe cast means a holder of another type is left unbound rather than crashing.
        val itemHolder = holder as? EbkProductItemListItemViewHolder
        itemHolder?.bind(item, items)
    }

    fun updateItems(items: List<EbkProductItem>) {
        // Copies the given elements into a new list, and notifyDataSetChanged then redraws every
        // row.
        this.items = ArrayList<EbkProductItem>().apply { addAll(items) }
        notifyDataSetChanged()
    }

    fun getItems(): List<EbkProductItem> {
        return items
    }
    /**
     * One field is shared by all holders and replaced on every bind, so it only ever refers to the
     * most recently bound row. It is never read before the first bind.
     */
    private lateinit var bindingManager: BindingManager

    class BindingManager(
        val ebkProductItemView: EbkProductItemView? = null
    ) : Serializable {

        companion object {
            /**
             * Yields a manager with a null view when the binding is null, the id is missing, or
             * the view is not an EbkProductItemView, so bind then sets nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                return BindingManager(
                    viewDataBinding?.root?.findViewById<View>(R.id.ebkProductItemView).let { if (it is EbkProductItemView) it else null }
                )
            }
        }
    }

    protected open inner class EbkProductItemListItemViewHolder(
        private val binding: ViewDataBinding,
        private var clickListener: (item: EbkProductItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding

        open fun bind(item: EbkProductItem, items: List<EbkProductItem>) {

            bindingManager = BindingManager.bind(binding)
            bindingManager.run {
                ebkProductItemView?.apply {
                    setEbkProductItem(item)
                    setProductItemIsSelectorAccount(isAccountSelector)
                    setOnSingleClickListenerWithBlock {
                        // Deselect the currently selected item before toggling the clicked one
                        getSelectedItem(items)?.let {
                            it.toggleIsSelected()
                            this@EbkProductItemListAdapter.notifyItemChanged(items.indexOf(it))
                        }
                        // If the tapped item was already selected, it is toggled twice: once above
                        // and once here. For rows A (selected) and B, tapping B toggles A and
                        // refreshes it, then toggles B.
                        item.toggleIsSelected()

                        // indexOf returns the first equal element, so duplicate items refresh only
                        // the first matching row.
                        this@EbkProductItemListAdapter.notifyItemChanged(items.indexOf(item))
                        // The callback runs after both rows are marked changed.
                        this@EbkProductItemListItemViewHolder.clickListener(item)
                    }
                    setMoreOptionsClickListener(object :
                        EbkProductItemView.OnEbkProductItemMoreOptionsListener {
                        override fun onMoreOptionsButtonClicked(availableActions: List<EbkProductItemAvailableAction>) {
                            this@EbkProductItemListAdapter.moreOptionsClickListener.invoke(availableActions)
                        }
                    })
                }
            }
        }


        /**
         * Unlike getSelectedProduct, this has no fallback and returns null when nothing is
         * selected.
         */
        private fun getSelectedItem(items: List<EbkProductItem>): EbkProductItem? {

            for (it in items) {
                if (it.isSelected) {
                    return it
                }
            }
            return null
        }
    }
}
