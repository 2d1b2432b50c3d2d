package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.marketplaceetransfersui.databinding.GenericDetailItemBinding

/**
 * Shows one row per Label in the list's own order; isVisible and order are not applied here.
 */
internal class ConsultInteracProfileListItemAdapter(private var labels: List<Label>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates a generic detail item and wraps it in a [ConsultInteracProfileListItemViewHolder].
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve.
        val binding =
            GenericDetailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ConsultInteracProfileListItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position always lies within 0 until labels.size, as reported by getItemCount.
        val label = labels[position]

        (holder as? ConsultInteracProfileListItemViewHolder)?.bind(label)
    }

    /**
     * Return the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return labels.size
    }


    protected inner class ConsultInteracProfileListItemViewHolder(
        val binding: GenericDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Label) {
            binding.apply {
                // A null label or value leaves the text empty.
                labelTv.text = item.label
                valueTv.text = item.value
            }
        }
    }
}
