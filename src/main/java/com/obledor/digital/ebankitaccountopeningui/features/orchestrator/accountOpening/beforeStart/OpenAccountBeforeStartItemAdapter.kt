/*
 * Shows a fixed list of items as rows built from a data-bound layout. onCreateViewHolder inflates
 * one row binding per holder. onBindViewHolder passes the item at that position to the holder. The
 * holder sets the row's itemData variable, so layout expressions can fill the texts, and it sets
 * the icon directly through a view looked up by BindingManager.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountBeforeStartItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag

import java.io.Serializable

/**
 * Keeps the list it was given; nothing here reassigns it or notifies changes, so the row count
 * stays items.size.
 */
open class OpenAccountBeforeStartItemAdapter(private var items: List<OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AdapterOpenAccountBeforeStartItemBinding.inflate(layoutInflater, parent, false)
        return OpenAccountBeforeStartItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this index stays in
        // range.
        val item = items[position]
        (holder as? OpenAccountBeforeStartItemViewHolder)?.bind(item)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    protected inner class OpenAccountBeforeStartItemViewHolder(val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bind(item: OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData) {
            // A new manager is built on every bind, which repeats the findViewById lookups each
            // time a row is bound or rebound.
            val bindingManager = BindingManager.bind(viewDataBinding)
            viewDataBinding.apply {
                // Sets the layout variable named itemData; the row layout's expressions read it,
                // and the binding applies the change on its next pass.
                this.setVariable(BR.itemData, item)

                // Only the icon is set by hand, through the extension that sets both the image
                // resource and the tag; if the row has no such ImageView, this step is skipped.
                bindingManager.beforeStartDocumentItemIv?.let {
                    it.setImageResourceAndTag(item.iconDrawable)
                }
            }
        }
    }

    /**
     * Follows the same lookup pattern as the fragment's BindingManager, applied to one row: a
     * missing or mistyped view, or a null binding, leaves the field null.
     */
    class BindingManager(val beforeStartDocumentItemLayout: ConstraintLayout? = null,
                         val beforeStartDocumentItemIv: ImageView? = null,
                         val beforeStartDocumentItemTitleTv: TextView? = null,
                         val beforeStartDocumentItemMessageTv: TextView? = null) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) : BindingManager {
                val layoutView = viewDataBinding?.root
                return if (layoutView != null) {
                    BindingManager(
                        beforeStartDocumentItemLayout = layoutView.findViewById<View>(R.id.beforeStartDocumentItemLayout) as? ConstraintLayout,
                        beforeStartDocumentItemIv = layoutView.findViewById<View>(R.id.beforeStartDocumentItemIv) as? ImageView,
                        beforeStartDocumentItemTitleTv = layoutView.findViewById<View>(R.id.beforeStartDocumentItemTitleTv) as? TextView,
                        beforeStartDocumentItemMessageTv = layoutView.findViewById<View>(R.id.beforeStartDocumentItemMessageTv) as? TextView
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }
}
