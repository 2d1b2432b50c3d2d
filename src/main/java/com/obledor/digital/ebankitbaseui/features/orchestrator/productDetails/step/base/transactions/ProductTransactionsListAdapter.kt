/*
 * Adapter that flattens a sorted map of header key to transactions into one row sequence, with
 * sections in key order. Each position is resolved by walking the sections and adding up their
 * sizes. updateItems merges a new page into the same map and reports the added rows.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders
import com.obledor.digital.ebankitcomponentsui.ui.utils.isTalkBackEnabled

import java.util.SortedMap

abstract class ProductTransactionsListAdapter<VH: RecyclerView.ViewHolder,HD: ProductTransactionsViewModel.ProductTransactionHeaderData,PD: ProductTransactionsViewModel.ProductTransactionData>(
    private val context: Context,
    private var transactionSections: SortedMap<HD,ArrayList<PD>>
):  RecyclerView.Adapter<VH>(),
    StickyHeaders {

    private val mSectionsPair = HashMap<Int, Pair<Int, Int>>()

    override fun getItemCount(): Int {
        // Equals the sum of all section sizes, the same value that getTotalSize returns.
        return ArrayList<PD>().apply {
            transactionSections.entries.forEach {
                addAll(it.value)
            }
        }.size
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Any row with a headerTitle sticks, except while TalkBack is on.
        return !context.isTalkBackEnabled() && getListItem(position)?.headerTitle != null
    }

    open fun getListItem(position: Int):PD? {
        var totalSize = 0
        // Sections are walked in key order while the running offset grows. With sizes 3 and 2,
        // position 4 passes the first section (offset 3) and returns index 1 of the second. A
        // position at or past the total gives null.
        transactionSections.entries.toList().forEachIndexed { i, entry ->
            if(entry.value.size + totalSize > position) {
                return entry.value[position - totalSize]
            }
            totalSize += entry.value.size
        }
        return null
    }

    open fun getSection(position: Int):HD? {
        var totalSize = 0
        transactionSections.entries.toList().forEachIndexed { i, entry ->
            if(entry.value.size + totalSize > position) {
                return entry.key
            }
            totalSize += entry.value.size
        }
        return null
    }

    open fun updateItems(transactions: SortedMap<HD,ArrayList<PD>>) {
        val prevSize = getTotalSize()
        // New keys are added as empty lists first, so addAll always has a target; existing keys
        // are appended to.
        transactions.forEach { entry ->
            if (transactionSections.containsKey(entry.key).not()) {
                transactionSections[entry.key] = ArrayList()
            }
            transactionSections[entry.key]?.addAll(entry.value)
        }
        // With 10 rows before and 4 added, this reports 4 rows inserted at position 10.
        notifyItemRangeInserted(prevSize, getTotalSize() - prevSize)
    }

    open fun getTotalSize(): Int {
        var totalSize = 0
        transactionSections.entries.forEach { entry ->
            totalSize += entry.value.size
        }
        return totalSize
    }

    // Header value of the section that the item at this position belongs to
    open fun getProductTransactionHeaderValue(position: Int): String? {
        // Builds a list holding each section's key once per row, so the index matches the
        // flattened position; an out-of-range position gives null.
        return ArrayList<HD>().apply {
            transactionSections.entries.forEachIndexed { i, entry ->
                entry.value.forEachIndexed{ i2, _ ->
                    add(entry.key)
                }
            }
        }.getOrNull(position)?.value
    }

}
