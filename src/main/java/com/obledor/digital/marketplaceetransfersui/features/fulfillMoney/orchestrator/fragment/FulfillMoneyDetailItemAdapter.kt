/*
 * A RecyclerView adapter that shows a fixed list of Label items as label/value rows. Each row
 * inflates GenericDetailItemBinding and fills its two text views from one Label.
 */
package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.Label
import com.obledor.digital.marketplaceetransfersui.databinding.GenericDetailItemBinding

class FulfillMoneyDetailItemAdapter(private var labels: List<Label>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: GenericDetailItemBinding = GenericDetailItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ReceiveMoneyListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = labels[position]
        // onCreateViewHolder returns only this holder type, so this check holds for every row.
        // Rows are read by position, so position must stay below labels.size.
        if (holder is ReceiveMoneyListItemViewHolder) {
            holder.bind(label)
        }
    }

    override fun getItemCount(): Int = labels.size

    protected class ReceiveMoneyListItemViewHolder constructor(val binding: GenericDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Label) {
            binding.labelTv.text = item.label
            binding.valueTv.text = item.value

        }
    }
}
