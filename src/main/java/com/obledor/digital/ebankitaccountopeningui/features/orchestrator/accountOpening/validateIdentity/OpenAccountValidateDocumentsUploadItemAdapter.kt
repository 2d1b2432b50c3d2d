/*
 * Shows the identity-validation document items as a list, one row layout per item and one view
 * holder type for all rows. onBindViewHolder takes the item at a position from the shared items
 * list and passes it to the holder. The holder looks up its views, hands the item to the layout as
 * a binding variable, sets the icon and wires two callbacks: a row tap and a tap on the name icon.
 * updateItems swaps that same list and redraws every row, so getItemCount and onBindViewHolder
 * always read the newest list.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountValidateDocumentsUploadItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

open class OpenAccountValidateDocumentsUploadItemAdapter(
    private var items: List<OpenAccountValidateIdentityViewModel.DocumentItemData>,
    private var clickListener: (OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit,
    private var deleteDocumentClickListener: (OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds nullable references to the row's views, found by id rather than through the generated
     * binding's fields, so callers reach each view through a safe call.
     */
    class BindingManager(
        val uploadDocumentItemLayout: ConstraintLayout? = null,
        val uploadDocumentItemIv: ImageView? = null,
        val uploadDocumentItemLabelTv: TextView? = null,
        val uploadDocumentItemInfoTv: TextView? = null,
        val uploadDocumentNameLayout: LinearLayout? = null,
        val uploadDocumentNameIv: ImageView? = null,
        val uploadDocumentNameTv: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding, or one without a root, gets an all-null manager, so bind on the
             * holder simply skips every view step.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.let {
                    if (it.root != null) {
                        // Views missing from the layout or of another type are left null
                        return BindingManager(
                            uploadDocumentItemLayout = it.root.findViewById<View>(R.id.uploadDocumentItemLayout) as? ConstraintLayout,
                            uploadDocumentItemIv = it.root.findViewById<View>(R.id.uploadDocumentItemIv) as? ImageView,
                            uploadDocumentItemLabelTv = it.root.findViewById<View>(R.id.uploadDocumentItemLabelTv) as? TextView,
                            uploadDocumentItemInfoTv = it.root.findViewById<View>(R.id.uploadDocumentItemInfoTv) as? TextView,
                            uploadDocumentNameLayout = it.root.findViewById<View>(R.id.uploadDocumentNameLayout) as? LinearLayout,
                            uploadDocumentNameIv = it.root.findViewById<View>(R.id.uploadDocumentNameIv) as? ImageView,
                            uploadDocumentNameTv = it.root.findViewById<View>(R.id.uploadDocumentNameTv) as? TextView
                        )
                    }
                }
                return BindingManager()
            }
        }
    }

    protected open inner class UploadDocumentItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: (OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit,
        private var deleteDocumentClickListener: (OpenAccountValidateIdentityViewModel.DocumentItemData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * The views are looked up again on every bind, and both listeners are set again each time,
         * so a recycled holder always reports the item it currently shows.
         */
        open fun bind(item: OpenAccountValidateIdentityViewModel.DocumentItemData) {
            val manager = BindingManager.bind(viewDataBinding)
            // Setting BR.itemData lets the layout's own binding expressions fill in the row's text
            // from the item.
            viewDataBinding.setVariable(BR.itemData, item)

            manager.uploadDocumentItemIv?.setImageResourceAndTag(item.iconDrawable)
            manager.uploadDocumentItemLayout?.setOnSingleClickListenerWithBlock {
                clickListener.invoke(item)
            }
            // A tap on the name icon goes to the delete callback, not the row callback, and passes
            // the same item.
            manager.uploadDocumentNameIv?.setOnSingleClickListenerWithBlock {
                deleteDocumentClickListener.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterOpenAccountValidateDocumentsUploadItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // viewType is ignored, because every row is built from the same layout and holder.
        return UploadDocumentItemViewHolder(binding, clickListener, deleteDocumentClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position must be below items.size, which holds while getItemCount reads the same list.
        val item = items[position]
        // Only UploadDocumentItemViewHolder is ever created here, so the else branch does nothing.
        when (holder) {
            is UploadDocumentItemViewHolder -> {
                holder.bind(item)
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row with no diffing, so even a list of one
     * changed item redraws them all.
     */
    fun updateItems(newItems: List<OpenAccountValidateIdentityViewModel.DocumentItemData>) {
        items = newItems
        notifyDataSetChanged()
    }
}
