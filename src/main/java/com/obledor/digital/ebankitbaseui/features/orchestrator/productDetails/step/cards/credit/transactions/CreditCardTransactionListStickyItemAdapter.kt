/*
 * Shows a credit card's transactions in a RecyclerView, built from a sorted map of sections whose
 * values are lists of transaction data. Every row, header or transaction, uses one inflated
 * layout. onBindViewHolder fetches the item for a position through the base adapter's getListItem
 * and passes it to the holder. The holder finds its views with BindingManager and shows the header
 * panel or the transaction panel depending on whether the item has a headerTitle. One click
 * callback, given to the constructor, is shared by every holder and is fired only from transaction
 * rows.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterCreditCardTransactionsListItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsListAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

import java.io.Serializable
import java.util.SortedMap

/**
 * transactionSections goes to the base adapter and is also read here to flatten all transactions;
 * as a SortedMap, its sections are always walked in key order.
 */
open class CreditCardTransactionListStickyItemAdapter(
    context: Context,
    protected var transactionSections:
    SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>,
    protected var clickListener: (ProductTransactionsViewModel.ProductTransactionData) -> Unit
) : ProductTransactionsListAdapter<CreditCardTransactionListStickyItemAdapter.CreditCardTransactionsListItemViewHolder,
        ProductTransactionsViewModel.ProductTransactionHeaderData,
        ProductTransactionsViewModel.ProductTransactionData>(context, transactionSections) {

    open class CreditCardTransactionsListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        var clickListener: (ProductTransactionsViewModel.ProductTransactionData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * A non-null headerTitle marks a header row. Holders are recycled between header and
         * transaction rows, so each branch sets both panels' visibility; setting only one would
         * leave the other panel showing from an earlier row.
         */
        open fun bind(item: ProductTransactionsViewModel.ProductTransactionData,
                      items: ArrayList<ProductTransactionsViewModel.ProductTransactionData>) {

            // Views are looked up by id on every bind rather than cached in the holder.
            val manager = BindingManager.bind(viewDataBinding)

            if (item.headerTitle != null) {
                manager.productDetailsTransactionListItemHeaderLabel?.text = item.headerTitle
                manager.lastOperationsItemPanel?.visibility = View.GONE
                manager.creditCardHeaderPanel?.visibility = View.VISIBLE
            } else {
                // The item is given to the binding's itemData variable, while the icon is set here
                // directly.
                viewDataBinding.setVariable(BR.itemData, item)
                manager.transactionIcon?.setImageResourceAndTag(item.transactionIcon)
                manager.lastOperationsItemPanel?.visibility = View.VISIBLE
                manager.creditCardHeaderPanel?.visibility = View.GONE
                manager.lastOperationsItemPanel?.setOnSingleClickListenerWithBlock {
                    // The row's item is captured at bind; a recycled holder is bound again, which
                    // replaces this listener with one for its current row.
                    clickListener.invoke(item)
                }
            }

        }
    }

    /**
     * Every view is optional: bind finds each one by id and casts it with as?, so a missing view
     * or one of another type becomes null, and the ?. calls in the holder's bind skip it.
     */
    class BindingManager(
        val creditCardHeaderPanel: FrameLayout? = null,
        val productDetailsTransactionListItemHeaderLabel: TextView? = null,
        val lastOperationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val transactionIcon: AppCompatImageView? = null,
        val transactionDate: TextView? = null,
        val transactionDescription: TextView? = null,
        val transactionValue: TextView? = null,
    ) : Serializable {

        companion object {
            /**
             * A null binding or root gives a manager with all fields null, so the holder's bind
             * then changes nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.creditCardHeaderPanel) as? FrameLayout,
                        it.findViewById<View>(R.id.productDetailsTransactionListItemHeaderLabel) as? TextView,
                        it.findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                        it.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        it.findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                        it.findViewById<View>(R.id.transactionDate) as? TextView,
                        it.findViewById<View>(R.id.transactionDescription) as? TextView,
                        it.findViewById<View>(R.id.transactionValue) as? TextView
                    )
                } ?: BindingManager()
            }
        }


    }

    /**
     * viewType is not read, so header and transaction rows share one layout and one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardTransactionsListItemViewHolder {
        return CreditCardTransactionsListItemViewHolder(
            AdapterCreditCardTransactionsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )
    }

    override fun onBindViewHolder(holder: CreditCardTransactionsListItemViewHolder, position: Int) {
        // When getListItem returns null the holder is not bound again and keeps the content of its
        // last row.
        getListItem(position)?.let { item ->
            holder.bind(
                item,
                transactionSections.flatMap { it.value } as ArrayList<ProductTransactionsViewModel.ProductTransactionData>
            )
        }
    }

    /**
     * Joins the sections' lists in key order into a new list, e.g. sections A=[t1, t2] and B=[t3]
     * give [t1, t2, t3].
     */
    fun getTransactionItems(): List<ProductTransactionsViewModel.ProductTransactionData> {
        return transactionSections.flatMap { it.value }
    }

}
