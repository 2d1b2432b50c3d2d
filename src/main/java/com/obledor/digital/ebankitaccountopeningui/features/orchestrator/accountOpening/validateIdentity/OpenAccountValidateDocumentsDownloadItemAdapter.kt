/*
 * Lists downloadable identity-validation documents as RecyclerView rows and passes a tapped row's
 * DocumentItemData to the listener given to the adapter. onCreateViewHolder inflates a row and
 * wraps it in a DownloadDocumentItemViewHolder that holds the same listener. onBindViewHolder
 * reads the item at the position and hands it to that holder. The holder looks up the row's views
 * with BindingManager, sets the item as the layout's itemData variable, shows its icon and
 * attaches the click handler.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity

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
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountValidateDocumentsDownloadItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

/**
 * Each bind indexes items by position, so for a list of two documents positions 0 and 1 are bound.
 */
open class OpenAccountValidateDocumentsDownloadItemAdapter(
    private var items: List<OpenAccountValidateIdentityViewModel.DocumentItemData>,
    private var clickListener: ((OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The row is not attached here because RecyclerView places it in the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterOpenAccountValidateDocumentsDownloadItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return DownloadDocumentItemViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are skipped by the safe cast and show nothing new.
        val item = items[position]
        (holder as? DownloadDocumentItemViewHolder)?.bind(item)
    }

    /**
     * Each reference is null when its id is absent from the row or the view has a different type.
     * The two TextViews are looked up, but bind never writes to them.
     */
    class BindingManager(
        val downloadDocumentItemLayout: ConstraintLayout? = null,
        val downloadDocumentItemIv: ImageView? = null,
        val downloadDocumentItemLabelTv: TextView? = null,
        val downloadDocumentItemInfoTv: TextView? = null,
        ) :
        Serializable {
        companion object {
            /**
             * Nothing is cached between calls: the four findViewById lookups repeat on every bind.
             * A null binding or root yields an instance with every field null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.run {
                        BindingManager(
                            this.findViewById<View>(R.id.downloadDocumentItemLayout) as? ConstraintLayout,
                            this.findViewById<View>(R.id.downloadDocumentItemIv) as? ImageView,
                            this.findViewById<View>(R.id.downloadDocumentItemLabelTv) as? TextView,
                            this.findViewById<View>(R.id.downloadDocumentItemInfoTv) as? TextView
                        )
                    } ?: BindingManager()
                } else {
                    BindingManager()
                }
            }
        }
    }


    protected open inner class DownloadDocumentItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: ((OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit),
    ) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: OpenAccountValidateIdentityViewModel.DocumentItemData) {
            // The handler captures the item of this bind call, so a tap on a recycled row reports
            // its latest item.
            BindingManager.bind(viewDataBinding).apply {
                viewDataBinding.setVariable(BR.itemData, item)
                downloadDocumentItemIv?.setImageResourceAndTag(item.iconDrawable)
                downloadDocumentItemLayout?.setOnSingleClickListenerWithBlock {
                    clickListener.invoke(item)
                }
            }
        }
    }
}
