/*
 * Shows a fixed list of label and value pairs in a RecyclerView, one row per Label, each row
 * inflated from the cheque image details item layout. onCreateViewHolder always returns a
 * DetailsItemViewHolder, and onBindViewHolder hands it the Label at the same position.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.marketplaceChequesUI.databinding.ChequeImageDetailsItemBinding
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.Label

class ChequeImageDetailsAdapter(
    private var labels: List<Label>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChequeImageDetailsItemBinding.inflate(inflater, parent, false)

        return DetailsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = labels[position]

        // A holder of any other type is left unbound, but this adapter creates only
        // DetailsItemViewHolder.
        when (holder) {
            is DetailsItemViewHolder -> holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    protected open inner class DetailsItemViewHolder(val binding: ChequeImageDetailsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both texts are set on every bind, so a recycled row never keeps the values of an earlier
         * Label.
         */
        open fun bind(item: Label) {
            binding.apply {
                labelTv.text = item.label
                valueTv.text = item.value
            }
        }
    }
}
