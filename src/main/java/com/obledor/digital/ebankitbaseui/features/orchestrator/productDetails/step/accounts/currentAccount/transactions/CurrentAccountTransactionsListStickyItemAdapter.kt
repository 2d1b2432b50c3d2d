/*
 * Shows account transactions in a RecyclerView from a sorted map of section headers to transaction
 * lists, which it hands to the base list adapter. Rows come from the inherited getListItem, and
 * every row inflates the same layout whatever its view type. The view holder then decides, item by
 * item, whether that layout shows a section header label or a clickable transaction panel.
 * BindingManager finds the layout's child views by id on each bind. Clicks reach the caller
 * through the clickListener that is given to each holder when it is created.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions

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
import com.obledor.digital.ebankitbaseui.databinding.AdapterAccountTransactionsListItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsListAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable
import java.util.SortedMap

/**
 * Passes the sections map to the base adapter and also keeps its own references to the map and the
 * click callback for binding.
 */
open class CurrentAccountTransactionsListStickyItemAdapter(
        context: Context,
        transactionSections: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>>,
        clickListener: (selectedItem: ProductTransactionData) -> Unit
) :
        ProductTransactionsListAdapter<CurrentAccountTransactionsListStickyItemAdapter.CurrentAccountTransactionsListItemViewHolder, ProductTransactionHeaderData, ProductTransactionData>(context, transactionSections) {

    /**
     * Protected and mutable, and read again on every bind, so a map assigned later is used by the
     * next binds.
     */
    protected var transactionSections: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>> = transactionSections
    /**
     * Each holder copies this reference when it is created, so reassigning it only changes holders
     * created afterwards.
     */
    protected var clickListener: (selectedItem: ProductTransactionData) -> Unit = clickListener

    /**
     * Ignores viewType, because header rows and transaction rows share one layout and are told
     * apart in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentAccountTransactionsListItemViewHolder {
        return CurrentAccountTransactionsListItemViewHolder(
                AdapterAccountTransactionsListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                ), clickListener
        )
    }

    /**
     * Positions for which getListItem gives null are left as they were. The flattened list holds
     * every section's transactions in the map's key order, so sections of 3 and 2 transactions
     * give a 5-element list, rebuilt on every bind.
     */
    override fun onBindViewHolder(holder: CurrentAccountTransactionsListItemViewHolder, position: Int) {
        getListItem(position)?.let { item ->
            holder.bind(item, ArrayList(transactionSections.values.flatten()))
        }
    }


    /**
     * Holds the binding as a plain ViewDataBinding, so its views are reached through
     * BindingManager's id lookups rather than typed fields.
     */
    open class CurrentAccountTransactionsListItemViewHolder(
            val viewDataBinding: ViewDataBinding,
            var clickListener: (selectedItem: ProductTransactionData) -> Unit
    ) :
            RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * Both branches set the visibility of both the header label and the panel, because a
         * recycled holder may last have shown the other kind of row.
         */
        open fun bind(item: ProductTransactionData, items: ArrayList<ProductTransactionData>) {
            // Views are looked up again on every bind, and a missing id gives null, so the safe
            // calls below skip that view.
            val binder = BindingManager.bind(viewDataBinding)

            if (item.headerTitle != null) {
                binder.accountTransactionListItemHeaderLabel?.text = item.headerTitle
                binder.accountTransactionListItemHeaderLabel?.visibility = View.VISIBLE
                binder.lastOperationsItemPanel?.visibility = View.GONE
            } else {
                // Sets the layout's itemData variable so the layout's binding expressions can fill
                // in the transaction fields; the icon is set by hand on the next line.
                viewDataBinding.setVariable(BR.itemData, item)
                binder.transactionIcon?.setImageResourceAndTag(item.transactionIcon)
                // Replaced on every bind, so a recycled holder reports the item it now shows and
                // not an earlier one.
                binder.lastOperationsItemPanel?.setOnSingleClickListenerWithBlock {
                    clickListener(item)
                }
                binder.accountTransactionListItemHeaderLabel?.visibility = View.GONE
                binder.lastOperationsItemPanel?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Nullable references to the row's child views, all defaulting to null so that an empty
     * instance can stand in when there is no binding.
     */
    class BindingManager(
            val accountTransactionListItemHeaderLabel: TextView? = null,
            val lastOperationsItemPanel: ConstraintLayout? = null,
            val rightLabelStartGuideline: Guideline? = null,
            val transactionIcon: AppCompatImageView? = null,
            val transactionDate: TextView? = null,
            val transactionDescription: TextView? = null,
            val transactionValue: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives an all-null instance, which makes bind do nothing. A
             * view whose type doesn't match its cast also comes back as null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.run {
                    BindingManager(
                            findViewById<View>(R.id.accountTransactionListItemHeaderLabel) as? TextView,
                            findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                            findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                            findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                            findViewById<View>(R.id.transactionDate) as? TextView,
                            findViewById<View>(R.id.transactionDescription) as? TextView,
                            findViewById<View>(R.id.transactionValue) as? TextView
                    )
                } ?: BindingManager()
            }
        }
    }
}
