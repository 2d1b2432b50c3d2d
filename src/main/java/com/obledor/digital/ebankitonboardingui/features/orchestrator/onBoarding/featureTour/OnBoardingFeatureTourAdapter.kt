/*
 * Supplies a fixed list of FeatureTourItem values to a RecyclerView-based pager, one page per
 * item. Each page is inflated from the feature tour item layout. On bind, the item goes to the
 * layout's itemData binding variable, and the icon is set directly on the image view found by id.
 * The nested BindingManager looks up each view by id, and a missing view or one of another type
 * becomes null rather than an error.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitonboardingui.BR
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.AdapterFeatureTourItemBinding
import java.io.Serializable

open class OnBoardingFeatureTourAdapter(
    private var items: List<FeatureTourItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * BindingManager holds references to the optional views of the current binding.
     */
    class BindingManager(
        val itemImage: AppCompatImageView? = null,
        val itemTitle: TextView? = null,
        val itemDescription: TextView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // With no binding, every view reference stays null, and callers skip them through
                // safe calls.
                val root = viewDataBinding?.root ?: return BindingManager()

                return BindingManager(
                    itemImage = root.findViewById<View>(R.id.itemImage) as? AppCompatImageView,
                    itemTitle = root.findViewById<View>(R.id.itemTitle) as? TextView,
                    itemDescription = root.findViewById<View>(R.id.itemDescription) as? TextView
                )
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = AdapterFeatureTourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureTourItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type are left unbound. This adapter only creates
        // FeatureTourItemViewHolder, so that branch matters only for subclasses that create other
        // holders.
        val item = items[position]
        (holder as? FeatureTourItemViewHolder)?.bind(item)
    }

    protected open inner class FeatureTourItemViewHolder(val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: FeatureTourItem) {
            // Views are looked up again on every bind, since the holder keeps no view references
            // of its own.
            val bindingManager = BindingManager.bind(this.viewDataBinding)

            viewDataBinding.setVariable(BR.itemData, item)

            // The icon is applied to the view directly, separately from the itemData variable set
            // above.
            bindingManager.itemImage?.setImageResourceAndTag(item.iconResource)
        }
    }
}
