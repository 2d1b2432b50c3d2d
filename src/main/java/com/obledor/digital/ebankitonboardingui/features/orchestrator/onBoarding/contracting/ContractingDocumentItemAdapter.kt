/*
 * Shows contracting documents as RecyclerView rows and reports taps back through clickListener.
 * onCreateViewHolder inflates the item binding and passes the listener into the holder.
 * onBindViewHolder gives the item at that position to the holder's bind. bind sets the itemData
 * binding variable and looks up the row's views by id through BindingManager. It then sets the
 * icon and attaches a single-click handler that calls the listener with that item.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitonboardingui.BR
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.AdapterContractingDocumentItemBinding
import java.io.Serializable

open class ContractingDocumentItemAdapter(
    private var items: List<OnBoardingContractingViewModel.DocumentItemData>,
    private var clickListener: (item: OnBoardingContractingViewModel.DocumentItemData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContractingDocumentItemViewHolder(
            AdapterContractingDocumentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Only ContractingDocumentItemViewHolder instances are bound, and any other holder type is
        // left as it is.
        when (holder) {
            is ContractingDocumentItemViewHolder -> holder.bind(item)
        }
    }

    protected open inner class ContractingDocumentItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: (item: OnBoardingContractingViewModel.DocumentItemData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: OnBoardingContractingViewModel.DocumentItemData) {
            // The views are looked up again on every bind call. A view that is missing or has the
            // wrong type comes back as null and is skipped by the let calls below.
            BindingManager.bind(viewDataBinding).apply {
                viewDataBinding.setVariable(BR.itemData, item)
                contractingDocumentItemIv?.let {
                    it.setImageResourceAndTag(item.iconDrawable)
                }
                contractingDocumentItemLayout?.let { layout ->
                    layout.setOnSingleClickListenerWithBlock {
                        // The lambda captures the item from this particular bind call, so the tap
                        // reports the document the row currently shows.
                        clickListener(item)
                    }
                }
            }
        }
    }

    /**
     * Holds nullable references to the row's layout, icon and text views, and any of them can be
     * null.
     */
    class BindingManager(
        val contractingDocumentItemLayout: ConstraintLayout? = null,
        val contractingDocumentItemIv: ImageView? = null,
        val contractingDocumentItemTv: TextView? = null,
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root gives a BindingManager whose three views are all null, so
                // bind does nothing beyond setVariable.
                return viewDataBinding?.root?.run {
                    BindingManager(
                        contractingDocumentItemLayout = findViewById<View>(R.id.contractingDocumentItemLayout) as? ConstraintLayout,
                        contractingDocumentItemIv = findViewById<View>(R.id.contractingDocumentItemIv) as? ImageView,
                        contractingDocumentItemTv = findViewById<View>(R.id.contractingDocumentItemTv) as? TextView,
                    )
                } ?: BindingManager()
            }
        }
    }
}
