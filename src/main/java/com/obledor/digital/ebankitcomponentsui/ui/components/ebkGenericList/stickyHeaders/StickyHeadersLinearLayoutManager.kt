package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkStickyHeaderDecoration

/**
 * A vertical LinearLayoutManager that keeps the current section's header pinned at the top of the
 * list when the adapter implements StickyHeaders (T is the adapter type its users work with). The
 * header is drawn by an EbkStickyHeaderDecoration that this manager adds to its RecyclerView and
 * refreshes whenever the adapter's data changes.
 */
open class StickyHeadersLinearLayoutManager<T> @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null
    private var decoration: EbkStickyHeaderDecoration<RecyclerView.ViewHolder>? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            decoration?.clearHeaderCache()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        setupHeaders(view.adapter)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        setupHeaders(null)
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        setupHeaders(newAdapter)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupHeaders(adapter: RecyclerView.Adapter<*>?) {
        decoration?.let { recyclerView?.removeItemDecoration(it) }
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        decoration = null
        observedAdapter = null
        if (adapter is StickyHeaders) {
            adapter.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            decoration = EbkStickyHeaderDecoration(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).also {
                recyclerView?.addItemDecoration(it)
            }
        }
    }
}
