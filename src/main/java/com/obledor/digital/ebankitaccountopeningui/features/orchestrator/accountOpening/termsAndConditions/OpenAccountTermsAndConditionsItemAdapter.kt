/*
 * Shows terms-and-conditions entries as RecyclerView rows and passes a tapped row's item to the
 * listener given to the adapter. onCreateViewHolder inflates a row and wraps it in a
 * ContractingDocumentItemViewHolder that shares the adapter's listener. onBindViewHolder takes the
 * item at the position and hands it to that holder. The holder finds the row's views through
 * BindingManager, puts the item into the layout as itemData, sets the icon and attaches the click
 * handler.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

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
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountTermsAndConditionsItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

/**
 * The size of items sets the row count and positions index it directly: with three items, rows 0,
 * 1 and 2 are bound.
 */
open class OpenAccountTermsAndConditionsItemAdapter(
    private var items: List<OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData>,
    private var clickListener: ((OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterOpenAccountTermsAndConditionsItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ContractingDocumentItemViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type fails the safe cast and is left unbound.
        val item = items[position]
        (holder as? ContractingDocumentItemViewHolder)?.bind(item)
    }

    /**
     * A field stays null when its id is missing from the row or the view has another type, and the
     * safe calls in bind then skip that view.
     */
    class BindingManager(
        val termsAndConditionsItemLayout: ConstraintLayout? = null,
        val termsAndConditionsItemIv: ImageView? = null,
        val termsAndConditionsItemTv: TextView? = null
    ) :
        Serializable {
        companion object {
            /**
             * The lookups run again on every call. A null binding or root gives an instance whose
             * fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.run {
                        BindingManager(
                            this.findViewById<View>(R.id.termsAndConditionsItemLayout) as? ConstraintLayout,
                            this.findViewById<View>(R.id.termsAndConditionsItemIv) as? ImageView,
                            this.findViewById<View>(R.id.termsAndConditionsItemTv) as? TextView
                        )
                    } ?: BindingManager()
                } else {
                    BindingManager()
                }
            }
        }
    }

    protected open inner class ContractingDocumentItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: ((OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData) -> Unit)
    ) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData) {
            // The click block captures this call's item, so a tap reports the item last bound to
            // the row.
            BindingManager.bind(viewDataBinding).apply {
                viewDataBinding.setVariable(BR.itemData, item)
                termsAndConditionsItemIv?.setImageResourceAndTag(item.iconDrawable)
                termsAndConditionsItemLayout?.setOnSingleClickListenerWithBlock {
                    clickListener.invoke(item)
                }
            }
        }
    }
}
