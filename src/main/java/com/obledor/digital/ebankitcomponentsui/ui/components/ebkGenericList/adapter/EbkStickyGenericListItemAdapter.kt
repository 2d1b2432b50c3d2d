package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders

/**
 * A generic list in sections: each section becomes a header row (its title) followed by its items,
 * and the header rows stay pinned while their section scrolls (StickyHeaders). For example,
 * sections A (a1, a2) and B (b1) give [A, a1, a2, B, b1], with rows 0 and 3 sticky.
 */
open class EbkStickyGenericListItemAdapter(
    sections: List<EbkGenericListSection>,
    private val context: Context,
    private var clickListener: (item: EbkGenericListItem) -> Unit
) : EbkBaseGenericListAdapter(), StickyHeaders {

    private var items: List<EbkGenericListItem> = flatten(sections)

    override fun getItemCount(): Int = items.size

    override fun isStickyHeader(position: Int): Boolean = items.getOrNull(position)?.headerTitle != null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        EbkGenericListItemViewHolder(
            EbkGenericListItemBinding.inflate(LayoutInflater.from(context), parent, false),
            clickListener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? EbkGenericListItemViewHolder)?.bind(items[position], items)
    }

    fun updateItems(sections: List<EbkGenericListSection>) {
        items = flatten(sections)
        notifyDataSetChanged()
    }

    private fun flatten(sections: List<EbkGenericListSection>): List<EbkGenericListItem> =
        sections.flatMap { section ->
            listOf(
                EbkGenericListItem(
                    label = "",
                    accessibility = section.sectionAccessibilityTitle,
                    headerTitle = section.sectionTitle
                )
            ) + section.items
        }
}
