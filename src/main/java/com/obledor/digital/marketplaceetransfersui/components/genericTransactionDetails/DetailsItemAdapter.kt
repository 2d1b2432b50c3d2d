/*
 * Renders a list of GenericDetailItemObject rows in a RecyclerView using two row layouts.
 * getItemViewType picks the layout from each item's detailType, onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder hands the item to that holder's bind.
 * Status-history rows are coloured by statusId through theme attributes read from the
 * constructor's context, while generic rows switch between group headings and label/value pairs.
 * Both holders are open inner classes, so subclasses can override bind and still read the
 * adapter's labels and context.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.marketplacebaseui.databinding.GenericDetailsItemBinding
import com.obledor.digital.marketplaceetransfersui.databinding.GenericHistoryStatusDetailItemBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceDetailTypeEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersStatusId
import com.google.android.material.color.MaterialColors

open class DetailsItemAdapter(private var labels: List<GenericDetailItemObject>, var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private val VIEW_TYPE_GENERIC_DETAIL = 1
    private val VIEW_TYPE_STATUS_DETAIL = 2
    /**
     * Only STATUS_HISTORY_TYPE gets the status layout. Every other detailType, including null,
     * falls to the generic layout, whose bind hides everything for types it does not handle.
     */
    override fun getItemViewType(position: Int): Int {
        return if (labels[position].detailType == MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE) {
            VIEW_TYPE_STATUS_DETAIL
        } else {
            VIEW_TYPE_GENERIC_DETAIL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_STATUS_DETAIL) {
            val binding = GenericHistoryStatusDetailItemBinding.inflate(inflater, parent, false)
            viewHolder = DetailsStatusHistoryItemViewHolder(binding)
        } else {
            // for VIEW_TYPE_GENERIC_DETAIL
            val binding = GenericDetailsItemBinding.inflate(inflater, parent, false)
            viewHolder = DetailsItemViewHolder(binding)
        }
        return viewHolder
    }

    /**
     * At most one of the two checks below matches, since each holder type is created for one view
     * type. A subclass of either holder still reaches its own overridden bind through the open
     * method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = labels[position]

        if (holder is DetailsItemViewHolder) {
            holder.bind(item)
        }
        if (holder is DetailsStatusHistoryItemViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    protected open inner class DetailsItemViewHolder(val binding: GenericDetailsItemBinding) : RecyclerView.ViewHolder(binding.root){
        open fun bind(item: GenericDetailItemObject) {
            // Every view starts hidden, so a recycled row shows only what its own type sets. Rows
            // of any other type, including a null detailType, show nothing.
            binding.firstLabelGroup.visibility = View.GONE
            binding.labelGroup.visibility = View.GONE
            binding.labelContainer.visibility = View.GONE
            if(item.detailType == MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE){
                // Only the list's first GROUP_LABEL_TYPE row fills firstLabelGroup, every other one,
                // however often it is bound, uses labelGroup.
                if(labels.firstOrNull { it.detailType == MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE } === item){
                    binding.firstLabelGroup.visibility=  View.VISIBLE
                    binding.firstLabelGroup.text = item.label
                } else {
                    binding.labelGroup.visibility=  View.VISIBLE
                    binding.labelGroup.text = item.label
                }
            }
            else if (item.detailType == MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE) {
                binding.labelContainer.visibility = View.VISIBLE
                binding.labelTv.text = item.label
                binding.valueTv.text = item.value
            }
        }
    }

    protected open inner class DetailsStatusHistoryItemViewHolder(val binding: GenericHistoryStatusDetailItemBinding) : RecyclerView.ViewHolder(binding.root){
        open fun bind(item: GenericDetailItemObject) {
            // The view type sends only STATUS_HISTORY_TYPE rows here, so this branch runs on every
            // bind and sets both views and the label colour afresh for recycled rows.
            if (item.detailType == MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE) {
                binding.labelTv.visibility = View.VISIBLE
                binding.valueTv.visibility = View.VISIBLE
                binding.labelTv.text = item.label
                binding.valueTv.text = item.value
                // Only the label text is coloured; the value keeps the layout's own colour.
                binding.labelTv.setTextColor(getStatusColorResource(item.statusId))
            }
        }

        @ColorInt
        private fun getStatusColorResource(statusId: String?): Int {
            return when {
                statusId == MarketplaceEtransfersStatusId.INITIATED.type -> {
                    MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.AVAILABLE.type -> {
                    MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.RECIPIENT_NOTIFIED.type -> {
                    MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.DIRECT_DEPOSIT_PROCESSING.type -> {
                    MaterialColors.getColor(context, R.attr.colorWarning, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.DIRECT_DEPOSIT_PENDING.type -> {
                    MaterialColors.getColor(context, R.attr.colorWarning, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.DIRECT_DEPOSIT_FAILED.type -> {
                    MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.AUTHENTICATION_FAILURE.type -> {
                    MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.AUTHENTICATION_SUCCESSFUL.type -> {
                    MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.DECLINED.type -> {
                    MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                }

                statusId == MarketplaceEtransfersStatusId.EXPIRED.type -> {
                    MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                }

                else -> {
                    // Any unlisted id, including null, is coloured as an error; for example, a row
                    // with statusId null gets colorError.
                    MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
                }
            }
        }
    }
}
