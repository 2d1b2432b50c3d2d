/*
 * Shows each Label as a label/value row in a RecyclerView: onCreateViewHolder inflates one row
 * binding per holder, and onBindViewHolder copies the entry at that position into it.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.Label
import com.obledor.digital.marketplaceetransfersui.databinding.GenericDetailItemBinding

open class ReceiveMoneyDetailtemAdapter(private var labels: List<Label>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Open and protected, so subclasses can override bind to change how a row is filled.
     */
    protected open inner class ReceiveMoneyListItemViewHolder(val binding: GenericDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        open fun bind(item: Label) {
            binding.labelTv.text = item.label
            binding.valueTv.text = item.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GenericDetailItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReceiveMoneyListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = labels[position]
        // Only holders of this inner type get bound; any other holder type is left as it is.
        if (holder is ReceiveMoneyListItemViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * An empty list gives zero rows, so no holder is created or bound.
     */
    override fun getItemCount(): Int {
        return labels.size
    }
}
