/*
 * Shows loan account transactions grouped under sorted header keys, and uses one inflated item
 * layout both for section header rows and for transaction rows. onCreateViewHolder inflates the
 * binding and hands it to a holder along with the click callback. onBindViewHolder gets the item
 * for each position from the base adapter and passes it to the holder's bind, which chooses the
 * header or transaction display. BindingManager looks up the row's child views by id on every
 * bind. Taps on transaction rows reach the callback given to the adapter's constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterLoanAccountTransactionsListItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsListAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

import java.io.Serializable
import java.util.SortedMap

/**
 * transactionSections goes to the base adapter and is also kept in the field below, which
 * onBindViewHolder and getTransactionItems read.
 */
open class LoanAccountTransactionsListStickyItemAdapter(
    context: Context,
    transactionSections: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>>,
    protected var clickListener: (ProductTransactionData) -> Unit
) :
    ProductTransactionsListAdapter<LoanAccountTransactionsListStickyItemAdapter.LoanAccountTransactionsListItemViewHolder, ProductTransactionHeaderData, ProductTransactionData>(
        context,
        transactionSections
    ) {

    /**
     * Keeps the binding so that bind can look up its views again each time it runs; the adapter
     * supplies clickListener when it creates the holder.
     */
    open class LoanAccountTransactionsListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        var clickListener: (ProductTransactionData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * A non-null headerTitle makes the row a section header: the label shows the title and the
         * transaction panel is hidden. Any other item is a transaction row, with the label hidden
         * and the panel shown. Both branches set the visibility of both views, so a recycled
         * holder never keeps the layout of the row it showed before.
         */
        open fun bind(item: ProductTransactionData, items: ArrayList<ProductTransactionData>) {
            // Every view in the result may be null, which is why each use below is null-safe and a
            // missing view is simply skipped.
            val bindingManager = BindingManager.bind(viewDataBinding)

            if (item.headerTitle != null) {
                bindingManager.loanAccountTransactionListItemHeaderLabel?.let {
                    it.text = item.headerTitle
                    it.visibility = View.VISIBLE
                }
                bindingManager.lastOperationsItemPanel?.visibility = View.GONE
            } else {
                // The layout's data-binding expressions read the row's values through itemData;
                // header rows never set this variable.
                viewDataBinding.setVariable(BR.itemData, item)
                bindingManager.transactionIcon?.setImageResourceAndTag(item.transactionIcon)
                bindingManager.lastOperationsItemPanel?.setOnSingleClickListenerWithBlock {
                    // The row's item is captured at bind; a recycled holder is bound again, which
                    // replaces this listener with one for its current row.
                    clickListener(item)
                }
                bindingManager.loanAccountTransactionListItemHeaderLabel?.let{
                    it.visibility = View.GONE
                }
                bindingManager.lastOperationsItemPanel?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Read on every bind and by getTransactionItems, so both see whatever map this field holds at
     * the time of the call.
     */
    protected var transactionSections: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>> =
        transactionSections

    class BindingManager(
        val loanAccountTransactionListItemHeaderLabel: TextView? = null,
        val lastOperationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val transactionIcon: AppCompatImageView? = null,
        val transactionDate: TextView? = null,
        val transactionDescription: TextView? = null,
        val transactionValue: TextView? = null
    ) : Serializable {
        companion object {
            // Views that are missing or of another type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        loanAccountTransactionListItemHeaderLabel = it.findViewById<View>(R.id.loanAccountTransactionListItemHeaderLabel) as? TextView,
                        lastOperationsItemPanel = it.findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                        rightLabelStartGuideline = it.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        transactionIcon = it.findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                        transactionDate = it.findViewById<View>(R.id.transactionDate) as? TextView,
                        transactionDescription = it.findViewById<View>(R.id.transactionDescription) as? TextView,
                        transactionValue = it.findViewById<View>(R.id.transactionValue) as? TextView
                    )
                }
                return BindingManager()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoanAccountTransactionsListItemViewHolder {
        val binding =
            AdapterLoanAccountTransactionsListItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        return LoanAccountTransactionsListItemViewHolder(binding, clickListener = clickListener)
    }

    override fun onBindViewHolder(holder: LoanAccountTransactionsListItemViewHolder, position: Int) {
        // A null item from getListItem leaves the holder showing whatever it was last bound to.
        val item = getListItem(position)
        item?.apply {
            // The sections are flattened again on every bind, in the map's sorted key order.
            holder.bind(this, transactionSections.values.flatten() as ArrayList<ProductTransactionData>)
        }
    }

    /**
     * Returns every transaction in one list: sections follow the map's sorted header order, and
     * items follow their order within each section's list.
     */
    fun getTransactionItems(): List<ProductTransactionData> {
        return transactionSections.values.flatten()
    }
}
