/*
 * A vertical RecyclerView that accepts only an EbkGroupListAdapter and spaces its rows with a
 * vertical space decoration. Setting an adapter stores it in mEbkGroupListAdapter, and
 * onDetachedFromWindow later uses that field to collapse all items before dropping the adapter.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter.EbkGroupListAdapter

open class EbkGroupListView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    lateinit var mEbkGroupListAdapter: EbkGroupListAdapter

    init {
        setupUI()
    }

    override fun onDetachedFromWindow() {

        // The field is lateinit and is assigned only when a non-null adapter is set, so this check
        // avoids UninitializedPropertyAccessException when no adapter was ever set.
        if (this::mEbkGroupListAdapter.isInitialized) {
            mEbkGroupListAdapter.collapseAllItems()
        }

        // This null goes through setAdapter below, which passes the type check and leaves the
        // stored field holding the old adapter.
        this.adapter = null
        super.onDetachedFromWindow()
    }

    private fun setupUI() {
        context?.let { context ->
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            layoutManager = linearLayoutManager


            // If resources are unavailable, the spacing falls back to 0 pixels.
            val sectionSpaceResource = context.resources?.getDimensionPixelSize(R.dimen.ebkGroupListContentSpaceDividerHeight) ?: 0
            addItemDecoration(EbkVerticalSpaceItemDecoration(sectionSpaceResource, true))
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter != null && adapter !is EbkGroupListAdapter) {
            throw IllegalArgumentException("The adapter must be an EbkGroupListAdapter adapter.")
        } else if (adapter != null) {
            mEbkGroupListAdapter = (adapter as EbkGroupListAdapter)
        }

        super.setAdapter(adapter)
    }
}
