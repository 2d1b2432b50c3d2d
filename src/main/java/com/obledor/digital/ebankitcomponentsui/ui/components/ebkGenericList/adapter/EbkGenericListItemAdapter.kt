/*
 * Concrete adapter over a replaceable list of models and one click callback. Each created holder
 * gets the click callback, and each bind passes the current list so the base holder can handle
 * sections and selection.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem

open class EbkGenericListItemAdapter(
    private var items: List<EbkGenericListItem>, private var clickListener: (item: EbkGenericListItem) -> Unit
) : EbkBaseGenericListAdapter() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return EbkGenericListItemViewHolder(
            EbkGenericListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ),
            clickListener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the current list directly, so it must agree with getItemCount.
        val item = items[position]

        (holder as? EbkGenericListItemViewHolder)?.bind(item, items)
    }

    /**
     * Replaces the whole list and redraws every row; selection is taken from the new models.
     */
    fun updateItems(items: List<EbkGenericListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

}
