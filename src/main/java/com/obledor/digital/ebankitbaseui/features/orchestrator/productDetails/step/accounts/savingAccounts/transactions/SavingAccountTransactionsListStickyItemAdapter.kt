/*
 * Shows a saving account's transactions in a RecyclerView, with each section's transactions listed
 * under a header, on top of the shared product transactions list adapter. Every row is inflated
 * from one layout that holds both a header label and a transaction panel. onBindViewHolder asks
 * the base class for the item at a position, and the holder shows the header or the panel
 * depending on whether that item has a header title. Views are looked up by id into a
 * BindingManager on every bind. Clicks on a transaction panel go to the listener given to the
 * adapter, which each holder receives when it is created.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.transactions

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
import com.obledor.digital.ebankitbaseui.databinding.AdapterSavingAccountTransactionsListItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsListAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

import java.io.Serializable
import java.util.SortedMap

/**
 * The sections map a header to its transactions, and a SortedMap yields them in header key order;
 * the same map is handed to the base adapter.
 */
open class SavingAccountTransactionsListStickyItemAdapter(
    context: Context,
    transactionSections: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>>,
    clickListener: (ProductTransactionData) -> Unit
) : ProductTransactionsListAdapter<SavingAccountTransactionsListStickyItemAdapter.SavingAccountTransactionsListItemViewHolder, ProductTransactionHeaderData, ProductTransactionData>(context, transactionSections) {

    /**
     * Second reference to the sections map; onBindViewHolder and getTransactionItems read this
     * property, not the base class's copy.
     */
    protected var transactionSections = transactionSections

    /**
     * Read only in onCreateViewHolder, so each holder keeps the listener that was set when it was
     * created.
     */
    protected var clickListener = clickListener


    open class SavingAccountTransactionsListItemViewHolder(
        viewDataBinding: ViewDataBinding,
        clickListener: (ProductTransactionData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        val viewDataBinding = viewDataBinding

        /**
         * The click lambda set in bind reads this property when it runs, so assigning a new
         * listener changes later clicks without a rebind.
         */
        var clickListener = clickListener

        open fun bind(item: ProductTransactionData, items: ArrayList<ProductTransactionData>) {
            // Views are found by id on every bind rather than cached in the holder.
            val manager = BindingManager.bind(
                viewDataBinding = viewDataBinding
            )

            // A non-null headerTitle marks a section header row; anything else is drawn as a
            // transaction.
            if (item.headerTitle != null) {
                manager.savingAccountTransactionListItemHeaderLabel?.text = item.headerTitle
                manager.savingAccountTransactionListItemHeaderLabel?.visibility = View.VISIBLE
                // Each branch sets both visibilities because holders are recycled between header
                // and transaction rows; otherwise a reused holder could show both parts.
                manager.lastOperationsItemPanel?.visibility = View.GONE
            } else {
                viewDataBinding.setVariable(BR.itemData, item)
                manager.transactionIcon?.setImageResourceAndTag(item.transactionIcon)
                manager.lastOperationsItemPanel?.setOnSingleClickListenerWithBlock {
                    // The row's item is captured at bind; a recycled holder is bound again, which
                    // replaces this listener with one for its current row.
                    clickListener(item)
                }
                manager.savingAccountTransactionListItemHeaderLabel?.visibility = View.GONE
                manager.lastOperationsItemPanel?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Every view uses a safe cast, so a missing view or one of a different type becomes null
     * instead of throwing, and every use in bind goes through a safe call.
     */
    class BindingManager(
        val savingAccountTransactionListItemHeaderLabel: TextView? = null,
        val lastOperationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val transactionIcon: AppCompatImageView? = null,
        val transactionDate: TextView? = null,
        val transactionDescription: TextView? = null,
        val transactionValue: TextView? = null
    ) : Serializable {

        companion object {

            fun bind(
                viewDataBinding: ViewDataBinding?
            ): BindingManager {
                // With no binding or no root, this returns a manager whose fields are all null, so
                // the calls in bind do nothing.
                return viewDataBinding?.root?.let {
                    // transactionDescription is filled from the view whose id is transactionName.
                    BindingManager(
                        savingAccountTransactionListItemHeaderLabel = it.findViewById<View>(R.id.savingAccountTransactionListItemHeaderLabel) as? TextView,
                        lastOperationsItemPanel = it.findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                        rightLabelStartGuideline = it.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        transactionIcon = it.findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                        transactionDate = it.findViewById<View>(R.id.transactionDate) as? TextView,
                        transactionDescription = it.findViewById<View>(R.id.transactionName) as? TextView,
                        transactionValue = it.findViewById<View>(R.id.transactionValue) as? TextView
                    )
                } ?: BindingManager()
            }
        }
    }


    /**
     * Every holder gets its own inflated binding; parent is given for layout params, but
     * attachToParent is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SavingAccountTransactionsListItemViewHolder {
        return SavingAccountTransactionsListItemViewHolder(
            viewDataBinding = AdapterSavingAccountTransactionsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener = clickListener
        )
    }

    /**
     * The base class turns the flat position into a header or transaction item; if it returns
     * null, the holder is left as it was.
     */
    override fun onBindViewHolder(holder: SavingAccountTransactionsListItemViewHolder, position: Int) {
        getListItem(position)?.let {
            holder.bind(
                item = it,
                items = transactionSections.values.flatten() as ArrayList<ProductTransactionData>
            )
        }
    }

    /**
     * Flattens the sections in header order; two headers with 2 and 3 transactions give a list of
     * 5, the first header's items first.
     */
    fun getTransactionItems(): List<ProductTransactionData> {
        return transactionSections.values.flatten()
    }
}
