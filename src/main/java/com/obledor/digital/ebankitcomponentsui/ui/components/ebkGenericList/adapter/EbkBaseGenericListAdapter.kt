/*
 * Base RecyclerView adapter for a list that mixes section headers and selectable items, each row
 * showing either header text or an EbkGenericItem. Subclasses create the holder and call bind with
 * the whole list, which the holder needs to find the next row and the current selection. A click
 * deselects the selected item, toggles the clicked one, redraws both positions and then calls the
 * listener.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

abstract class EbkBaseGenericListAdapter : RecyclerView.Adapter<ViewHolder>() {

    protected open inner class EbkGenericListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: (item: EbkGenericListItem) -> Unit
    ) : ViewHolder(viewDataBinding.root) {
        /**
         * A model with headerTitle is drawn as a header row only; any other model fills the item
         * view and gets a bottom margin.
         */
        open fun bind(item: EbkGenericListItem, items: List<EbkGenericListItem>) {
            // Reassigns the adapter-level bindingManager, which all holders share, to this
            // holder's views on each bind.
            bindingManager = BindingManager.bind(viewDataBinding)

            with(bindingManager) {
                if (item.headerTitle != null) {

                    ebkGenericListItemHeaderText?.text = item.headerTitle
                    ebkGenericListItemHeaderText?.visibility = View.VISIBLE
                    ebkGenericListItem?.visibility = View.GONE

                } else {

                    ebkGenericListItem?.setItem(item)
                    // Only one item stays selected: the previous selection is toggled off first
                    ebkGenericListItem?.setOnSingleClickListenerWithBlock {
                        // Example: item 2 selected, item 5 clicked gives item 2 off, then item 5
                        // toggled, and both rows redrawn. indexOf gives the first equal element,
                        // so positions assume the items are distinct.
                        getSelectedItem(items)?.let { selectedItem ->
                            selectedItem.toggleSelected()
                            notifyItemChanged(items.indexOf(selectedItem))
                        }
                        item.toggleSelected()
                        notifyItemChanged(items.indexOf(item))
                        clickListener(item)
                    }

                    // An item followed by a header is the last one of its section
                    val nextItem = items.getOrNull(items.indexOf(item) + 1)
                    // A missing next item (end of list) yields false, so the final row gets the
                    // regular divider space rather than the last-item one.
                    val isLastItem = nextItem?.headerTitle != null

                    // The item's layout params must be MarginLayoutParams, or this cast throws.
                    with(ebkGenericListItem?.layoutParams as ViewGroup.MarginLayoutParams) {
                        val currentResource: Resources? = ebkGenericListItem?.context?.resources
                        val space: Int? = when (isLastItem) {
                            true -> currentResource?.getDimensionPixelSize(R.dimen.ebkGenericListItemLastItemSpaceDividerHeight)
                            false -> currentResource?.getDimensionPixelSize(R.dimen.ebkGenericListItemSpaceDividerHeight)
                        }
                        // Without resources the previous margins are kept.
                        if (space != null) {
                            setMargins(0, 0, 0, space)
                        }
                        ebkGenericListItem?.layoutParams = this
                    }

                    // Both visibilities are set because a recycled holder may have shown a header
                    // before.
                    ebkGenericListItemHeaderText?.visibility = View.GONE
                    ebkGenericListItem?.visibility = View.VISIBLE
                }
            }
        }


        /**
         * Returns the first selected model, or null when none is selected.
         */
        private fun getSelectedItem(items: List<EbkGenericListItem>): EbkGenericListItem? {
            return items.find {
                it.isSelected
            }
        }
    }

    /**
     * Holds the views of the holder bound most recently.
     */
    private lateinit var bindingManager: BindingManager

    class BindingManager(
        val ebkGenericListItemHeaderText: TextView?  = null,
        val ebkGenericListItem: EbkGenericItem? = null
    ) :
        Serializable {
        companion object {
            /**
             * Missing ids or wrong view types give null fields; a null binding or root gives an
             * all-null manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        ebkGenericListItemHeaderText = it.findViewById<View>(R.id.ebkGenericListItemHeaderText) as? TextView,
                        ebkGenericListItem = it.findViewById<View>(R.id.ebkGenericListItem) as? EbkGenericItem
                    )
                }
                return BindingManager()
            }

        }
    }

}
