/*
 * Lists transaction detail rows in a RecyclerView, using two layouts chosen by each item's
 * detailType. Rows of type STATUS_HISTORY_TYPE get the status layout, whose label is coloured by
 * the status id. All other rows get the generic layout, which shows a group heading, a label/value
 * pair or nothing. Both inner view holders read the adapter's labels list and context, so they
 * must stay inner classes.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.marketplacebaseui.databinding.GenericDetailsItemBinding
import com.obledor.digital.marketplacebaseui.databinding.GenericHistoryStatusDetailItemBinding
import com.obledor.digital.marketplacebaseui.utils.MarketplaceDetailTypeEnum
import com.obledor.digital.marketplacebaseui.utils.MarketplaceStatusId
import com.google.android.material.color.MaterialColors

/**
 * The labels list is only read by position, and getItemCount reports its size.
 */
internal open class DetailsItemAdapter(private var labels: List<GenericDetailItemObject>,var context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder reads
     * back, so the values must stay distinct.
     */
    private val VIEW_TYPE_GENERIC_DETAIL = 1
    private val VIEW_TYPE_STATUS_DETAIL = 2

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
    
            // Any view type other than the status code falls back to the generic layout.
            return if(viewType == VIEW_TYPE_STATUS_DETAIL) {
                val binding = GenericHistoryStatusDetailItemBinding.inflate(layoutInflater, parent, false)
                DetailsStatusHistoryItemViewHolder(binding)
            } else {
                val binding = GenericDetailsItemBinding.inflate(layoutInflater, parent, false)
                DetailsItemViewHolder(binding)
            }
        }
    
            /**
             * A holder is exactly one of the two classes, so at most one of the two bind calls
             * runs for any position.
             */
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = labels[position]
            if(holder is DetailsItemViewHolder){
                holder as DetailsItemViewHolder
                holder.bind(item)
            }
            if(holder is DetailsStatusHistoryItemViewHolder){
                holder as DetailsStatusHistoryItemViewHolder
                holder.bind(item)
            }
        }
    
    

    protected open inner class DetailsStatusHistoryItemViewHolder(val binding: GenericHistoryStatusDetailItemBinding) :
            RecyclerView.ViewHolder(binding.root) {


        open fun bind(item: GenericDetailItemObject) {
        // getItemViewType routes only STATUS_HISTORY_TYPE items here, so this check passes for
        // every item the adapter binds to this holder.
        if(item.detailType == MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE){
            binding.apply {
                labelTv.visibility = View.VISIBLE
                valueTv.visibility = View.VISIBLE
                labelTv.text = item.label
                valueTv.text = item.value
                labelTv.setTextColor(getStatusColorResource(item.statusId))
            }
        }
        }

        /**
         * The result is a resolved colour int, not a resource id. For example,
         * DIRECT_DEPOSIT_PENDING gives the theme's colorWarning, and an unknown or null id gives
         * colorError. Color.YELLOW is used only when the theme lacks the attribute.
         */
        private fun getStatusColorResource(statusId: String?): Int {
            return when {
                statusId == MarketplaceStatusId.INITIATED.type ->  MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                statusId == MarketplaceStatusId.AVAILABLE.type ->  MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                statusId == MarketplaceStatusId.RECIPIENT_NOTIFIED.type ->  MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                statusId == MarketplaceStatusId.DIRECT_DEPOSIT_PROCESSING.type ->  MaterialColors.getColor(context, R.attr.colorWarning, Color.YELLOW)
                statusId == MarketplaceStatusId.DIRECT_DEPOSIT_PENDING.type ->  MaterialColors.getColor(context, R.attr.colorWarning, Color.YELLOW)
                statusId == MarketplaceStatusId.DIRECT_DEPOSIT_FAILED.type ->  MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                statusId == MarketplaceStatusId.AUTHENTICATION_FAILURE.type ->  MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                statusId == MarketplaceStatusId.AUTHENTICATION_SUCCESSFUL.type ->  MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                statusId == MarketplaceStatusId.DECLINED.type ->  MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                statusId == MarketplaceStatusId.EXPIRED.type ->  MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                else -> MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
            }
        }
    }

    protected open inner class DetailsItemViewHolder(val binding: GenericDetailsItemBinding) :
            RecyclerView.ViewHolder(binding.root) {


        /**
         * All three groups are hidden first because holders are recycled. A row that previously
         * showed a heading must not keep it when bound to a label/value item.
         */
        open fun bind(item: GenericDetailItemObject) {
            binding.apply {
                firstLabelGroup.visibility = View.GONE
                labelGroup.visibility = View.GONE
                labelContainer.visibility = View.GONE
                if (item.detailType == MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE) {
                    // Only the first group label in labels uses firstLabelGroup, including on a
                    // rebind. Later ones use labelGroup.
                    if (labels.firstOrNull { it.detailType == MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE } === item) {
                        firstLabelGroup.visibility = View.VISIBLE
                        firstLabelGroup.text = item.label
                    } else {
                        labelGroup.visibility = View.VISIBLE
                        labelGroup.text = item.label
                    }
                } else if (item.detailType == MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE) {
                    labelContainer.visibility = View.VISIBLE
                    labelTv.text = item.label
                    valueTv.text = item.value
                }
            }
        }
    }

    /**
     * Only a non-null STATUS_HISTORY_TYPE selects the status layout, so a null detailType gives
     * the generic code.
     */
    override fun getItemViewType(position: Int): Int {
        return if (labels[position].detailType != null && labels[position].detailType == MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE) {
            VIEW_TYPE_STATUS_DETAIL
        } else {
            VIEW_TYPE_GENERIC_DETAIL
        }
    }

   override fun getItemCount(): Int = labels.size

}
