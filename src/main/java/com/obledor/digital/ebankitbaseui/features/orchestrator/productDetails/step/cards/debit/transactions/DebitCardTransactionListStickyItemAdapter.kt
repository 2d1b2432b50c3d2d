/*
 * Shows a debit card's transactions in a RecyclerView, grouped into sections held in a sorted map
 * of header data to transaction lists. The inherited getListItem turns an adapter position into a
 * single item. Every row is inflated from one binding layout, and bind makes that row either a
 * header label or a transaction panel, depending on whether the item has a headerTitle. On each
 * bind, BindingManager looks up the row's views by id. The adapter's click listener is handed to
 * each holder when the holder is created, and a tap on a transaction panel passes that row's item
 * back through it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.transactions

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
import com.obledor.digital.ebankitbaseui.databinding.AdapterDebitCardTransactionsListItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsListAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable
import java.util.SortedMap

class DebitCardTransactionListStickyItemAdapter(
    context: Context,
    transactionSections: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>,
    clickListener: (productTransactionData: ProductTransactionsViewModel.ProductTransactionData) -> Unit
) :
    ProductTransactionsListAdapter<DebitCardTransactionListStickyItemAdapter.DebitCardTransactionsListItemViewHolder, ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>(
        context, transactionSections
    ) {

    open class DebitCardTransactionsListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        var clickListener: (productTransactionData: ProductTransactionsViewModel.ProductTransactionData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(
            item: ProductTransactionsViewModel.ProductTransactionData,
            items: ArrayList<ProductTransactionsViewModel.ProductTransactionData>
        ) {

            val adapterDebitCardTransactionsListItemLayoutBindingManager =
                BindingManager.bind(viewDataBinding)
            // A non-null headerTitle makes this row a header. Both branches set the visibility of
            // both the label and the panel, because a recycled holder can switch between header
            // and transaction rows and would otherwise keep stale visibility.
            if (item.headerTitle != null) {
                adapterDebitCardTransactionsListItemLayoutBindingManager.productDetailsTransactionListItemHeaderLabel?.apply {
                    text = item.headerTitle
                    visibility = View.VISIBLE
                }
                adapterDebitCardTransactionsListItemLayoutBindingManager.lastOperationsItemPanel?.apply {
                    visibility = View.GONE
                }
            } else {
                // Gives the item to the layout's data binding under the itemData variable, so
                // fields bound in the XML show this transaction.
                viewDataBinding.setVariable(BR.itemData, item)
                adapterDebitCardTransactionsListItemLayoutBindingManager.transactionIcon?.let {
                    it.setImageResourceAndTag(item.transactionIcon)
                }

                adapterDebitCardTransactionsListItemLayoutBindingManager.lastOperationsItemPanel?.let {
                    it.setOnSingleClickListenerWithBlock {
                        // The row's item is captured at bind; a recycled holder is bound again,
                        // which replaces this listener with one for its current row.
                        this.clickListener(item)
                    }
                }
                adapterDebitCardTransactionsListItemLayoutBindingManager.productDetailsTransactionListItemHeaderLabel?.apply {
                    visibility = View.GONE
                }
                adapterDebitCardTransactionsListItemLayoutBindingManager.lastOperationsItemPanel?.apply {
                    visibility = View.VISIBLE
                }
            }

        }
    }

    class BindingManager(
        val productDetailsTransactionListItemHeaderLabel: TextView? = null,
        val lastOperationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val transactionIcon: AppCompatImageView? = null,
        val transactionDate: TextView? = null,
        val transactionDescription: TextView? = null,
        val transactionValue: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * Calls findViewById for every view on each call, with nothing cached. A null binding,
             * or one with no root, returns a BindingManager whose fields are all null. Callers use
             * safe calls, so missing views are skipped silently.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                fun use(block: View.() -> BindingManager) =
                    viewDataBinding?.root?.block() ?: BindingManager()

                // Views missing from the layout or of another type are left null
                return use {
                    BindingManager(
                        findViewById<View>(R.id.productDetailsTransactionListItemHeaderLabel) as? TextView,
                        findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                        findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                        findViewById<View>(R.id.transactionDate) as? TextView,
                        findViewById<View>(R.id.transactionDescription) as? TextView,
                        findViewById<View>(R.id.transactionValue) as? TextView,
                    )
                }
            }
        }
    }

    /**
     * Shadows the constructor argument so the sections can be replaced later. Binds made after a
     * replacement read the new map.
     */
    protected var transactionSections: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>> =
        transactionSections

    /**
     * This is read only in onCreateViewHolder. Reassigning it affects holders created afterwards,
     * while existing holders keep the listener they were given.
     */
    protected var clickListener: (productTransactionData: ProductTransactionsViewModel.ProductTransactionData) -> Unit =
        clickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DebitCardTransactionsListItemViewHolder {
        val inflater = LayoutInflater.from(
            parent.context
        )
        val binding = AdapterDebitCardTransactionsListItemBinding.inflate(inflater, parent, false)
        // Every holder receives the listener the adapter holds at the moment the holder is
        // created.
        return DebitCardTransactionsListItemViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(
        holder: DebitCardTransactionsListItemViewHolder,
        position: Int
    ) {
        // If the position maps to no item, the holder keeps whatever it showed before.
        val item = getListItem(position)
        item?.let {
            // Flattens all sections in the map's sorted key order into a new list on every bind.
            // For example, sections of 3 and 2 transactions give a list of 5, with the first
            // section's items first.
            val items = arrayListOf<ProductTransactionsViewModel.ProductTransactionData>().apply {
                transactionSections.forEach {
                    addAll(it.value)
                }
            }
            holder.bind(item, items)
        }
    }

    /**
     * Builds a fresh list in sorted section order on each call, so adding or removing entries in
     * the result leaves transactionSections unchanged. The transaction objects themselves are the
     * same ones held in the sections.
     */
    fun getTransactionItems(): List<ProductTransactionsViewModel.ProductTransactionData> {
        return arrayListOf<ProductTransactionsViewModel.ProductTransactionData>().apply {
            transactionSections.forEach {
                addAll(it.value)
            }
        }
    }
}
