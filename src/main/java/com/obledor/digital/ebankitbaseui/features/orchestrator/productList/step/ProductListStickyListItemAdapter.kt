/*
 * Shows a sorted map of product-type sections as one flat RecyclerView list, where every row uses
 * the same layout and shows either a section header or a product item. Positions are resolved by
 * walking the map in key order and adding up section sizes, so the count, the lookups and the
 * flattened copies all follow the same order. updateItems swaps in a new map and flags, then
 * rebinds every row. Selection is kept on the EbkProductItem objects themselves: a click unselects
 * the old item, toggles the clicked one, refreshes the list and then calls clickListener.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.OrchestratorProductListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable
import java.util.SortedMap

/**
 * Rows appear in the SortedMap's key order, then in list order within each section; the three
 * listeners receive header button, row and more-options clicks.
 */
open class ProductListStickyListItemAdapter(
    protected var sections: SortedMap<IProductType, ArrayList<ProductStickyListItem>>,
    protected var isToShowButton: Boolean = true,
    protected var isToShowSection: Boolean = true,
    protected var clickListener: (EbkProductItem) -> Unit,
    protected var moreOptionsClickListener: (EbkProductItem, List<EbkProductItemAvailableAction>) -> Unit,
    protected var openAccountClickListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaders {

    /**
     * The count is the sum of all section list sizes, so an empty map or empty sections give 0.
     */
    override fun getItemCount(): Int {
        val flattenedList = arrayListOf<ProductStickyListItem>()
        for (entry in sections)
            flattenedList.addAll(entry.value)
        return flattenedList.size
    }

    /**
     * The viewType argument is ignored; every position gets the same binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OrchestratorProductListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrchestratorProductListItemViewHolder(binding)
    }

    /**
     * A position past the last section gives null and binds nothing, and a holder of another class
     * is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getListItem(position)?.let {
            (holder as? OrchestratorProductListItemViewHolder)?.bind(it)
        }
    }

    /**
     * Stores the given map itself rather than a copy, and notifyDataSetChanged rebinds every row
     * because nothing is diffed.
     */
    fun updateItems(
        products: SortedMap<IProductType, ArrayList<ProductStickyListItem>>,
        isToShowButton: Boolean = true,
        isToShowSection: Boolean = true
    ) {
        this.sections = products
        this.isToShowButton = isToShowButton
        this.isToShowSection = isToShowSection
        notifyDataSetChanged()
    }

    /**
     * With sections of sizes 2 and 3, position 3 fails the first check (2 + 0 > 3 is false), so
     * itemsCount becomes 2; then 3 + 2 > 3 holds and the result is index 1 of the second section.
     * Position 5 falls through to null.
     */
    protected fun getListItem(position: Int): ProductStickyListItem? {
        var itemsCount = 0
        for (entry in sections) {
            if (entry.value.count() + itemsCount > position) {
                return entry.value[position - itemsCount]
            } else
                itemsCount += entry.value.count()
        }
        return null
    }

    /**
     * Builds a new list on each call. The click handler uses it to find the item that is currently
     * selected.
     */
    protected fun getItems(): MutableList<ProductStickyListItem> {
        val flattenedList = arrayListOf<ProductStickyListItem>()
        for (entry in sections)
            flattenedList.addAll(entry.value)
        return flattenedList
    }

    /**
     * Use this method to get the position of the first item of the section [productType].
     * @param productType Section product type.
     * @return Returns -1 if section has not been found or if section is empty.
     * If not, returns the position of the first item on the section.
     */
    protected fun getFirstItemFromSection(productType: IProductType): Int {
        // Matches each item's own productTypeId, not the map key, and returns the first flattened
        // index that matches.
        val flattenedList = arrayListOf<ProductStickyListItem>()
        for (entry in sections)
            flattenedList.addAll(entry.value)
        flattenedList.forEachIndexed { index, ebkProductListItem ->
            if (ebkProductListItem.ebkProductItem.productTypeId == productType.id) {
                return index
            }
        }
        return -1
    }

    /**
     * Each position has its own view type, so the recycled pool only hands a holder back to the
     * same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * No position is ever reported as sticky, whatever its headerTitleId.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return false
    }

    /**
     * Holds the row's views, looked up by id; each field is null when the view is missing or has
     * another type.
     */
    class BindingManager(
        val productListItemCl: ConstraintLayout? = null,
        val productListHeaderLabelLayout: RelativeLayout? = null,
        val ebkProductSelectorListItemHeaderStartLabel: TextView? = null,
        val ebkProductSelectorListItemHeaderEndLabel: TextView? = null,
        val productListItemProductItem: EbkProductItemView? = null
    ) : Serializable {

        companion object {
            /**
             * A null binding or root gives a manager with every field null, which is why bind uses
             * safe calls throughout.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding?.root != null) {
                    val view = viewDataBinding.root
                    BindingManager(
                        view.findViewById<View>(R.id.productListItemCl) as? ConstraintLayout,
                        view.findViewById<View>(R.id.productListHeaderLabelLayout) as? RelativeLayout,
                        view.findViewById<View>(R.id.ebkProductSelectorListItemHeaderStartLabel) as? TextView,
                        view.findViewById<View>(R.id.ebkProductSelectorListItemHeaderEndLabel) as? TextView,
                        view.findViewById<View>(R.id.productListItemProductItem) as? EbkProductItemView
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    protected open inner class OrchestratorProductListItemViewHolder(val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: ProductStickyListItem) {
            val binding = BindingManager.bind(viewDataBinding)

            viewDataBinding.run {
                // Rows marked isToOpenAccount hide both the header layout and the product item, so
                // they take up a row but show nothing.
                if (!item.isToOpenAccount) {
                    // A non-null headerTitleId marks a header row; the inner let checks the same
                    // value again.
                    item.ebkProductItem.headerTitleId?.let {
                        item.ebkProductItem.headerTitleId?.let {
                            // If the start label is missing, the !! on its context throws a
                            // NullPointerException.
                            binding.ebkProductSelectorListItemHeaderStartLabel?.text =
                                getProductNameStrByProductTypeId(
                                    it,
                                    binding.ebkProductSelectorListItemHeaderStartLabel?.context!!
                                )
                            // Only the CurrentAccount header changes the end label, showing it or
                            // hiding it according to isToShowButton.
                            if (it == IProductType.CurrentAccount.id) {
                                binding.ebkProductSelectorListItemHeaderEndLabel?.let { endLabel ->
                                    showOpenAccountButton(
                                        endLabel,
                                        this@ProductListStickyListItemAdapter.isToShowButton
                                    )
                                }
                            }
                        }
                        // When isToShowSection is false, the whole header layout is hidden.
                        binding.productListHeaderLabelLayout?.visibility =
                            if (!this@ProductListStickyListItemAdapter.isToShowSection) {
                                View.GONE
                            } else
                                View.VISIBLE

                        binding.productListItemProductItem?.visibility = View.GONE
                    } ?: run {
                        // Rows without a headerTitleId are product rows.
                        binding.productListItemProductItem?.setEbkProductItem(item.ebkProductItem)

                        binding.productListItemProductItem?.setOnSingleClickListenerWithBlock {
                            // Clicks do nothing unless details are enabled. Clicking the item that
                            // is already selected toggles it off through getSelectedItem and then
                            // back on, so it stays selected.
                            if (item.ebkProductItem.isDetailsEnabled) {
                                getSelectedItem(this@ProductListStickyListItemAdapter.getItems())?.ebkProductItem?.toggleIsSelected()
                                item.ebkProductItem.toggleIsSelected()
                                // Rebinds every row so that the row just unselected also redraws.
                                notifyDataSetChanged()
                                clickListener(item.ebkProductItem)
                            }
                        }

                        binding.productListItemProductItem?.setMoreOptionsClickListener(object :
                            EbkProductItemView.OnEbkProductItemMoreOptionsListener {
                            override fun onMoreOptionsButtonClicked(availableActions: List<EbkProductItemAvailableAction>) {
                                // Passes on the row's item together with the actions the view
                                // reports.
                                moreOptionsClickListener(item.ebkProductItem, availableActions)
                            }
                        })

                        // Both visibilities are set on each bind, so a reused holder never keeps
                        // the other row kind's state.
                        binding.productListItemProductItem?.visibility = View.VISIBLE
                        binding.productListHeaderLabelLayout?.visibility = View.GONE
                    }
                } else {
                    binding.productListHeaderLabelLayout?.visibility = View.GONE
                    binding.productListItemProductItem?.visibility = View.GONE
                }
            }
        }

        /**
         * Returns the first item whose isSelected is set, or null if no item has it.
         */
        private fun getSelectedItem(items: List<ProductStickyListItem>): ProductStickyListItem? {
            return when {
                items.any { it.ebkProductItem.isSelected } -> {
                    val selectedItem = items.find { it.ebkProductItem.isSelected }
                    selectedItem
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Turns a header's product type id into a string resource; an unknown id gives an empty
         * string.
         */
        private fun getProductNameStrByProductTypeId(
            productTypeId: Int,
            context: Context
        ): String {
            return when {
                productTypeId == IProductType.SavingAccount.id -> context.getString(R.string.productList_headerSavings)
                productTypeId == IProductType.CreditCard.id -> context.getString(R.string.productList_headerCreditCards)
                productTypeId == IProductType.DebitCard.id -> context.getString(R.string.productList_headerDebitCards)
                productTypeId == IProductType.Chequebook.id -> context.getString(R.string.productList_headerChequesConsult)
                productTypeId == IProductType.Loan.id -> context.getString(R.string.productList_headerLoans)
                productTypeId == IProductType.CurrentAccount.id -> context.getString(R.string.productList_headerAccounts)
                productTypeId == IProductType.PrepaidCard.id -> context.getString(R.string.productList_headerPrepaidCard)
                else -> ""
            }
        }

        /**
         * The click listener is attached on every bind, even when the label is hidden.
         */
        protected open fun showOpenAccountButton(view: TextView, visibility: Boolean) {
            view.visibility = if (visibility) View.VISIBLE else View.GONE
            view.setOnSingleClickListenerWithBlock {
                openAccountClickListener()
            }
        }
    }

    /**
     * One list row; isToOpenAccount rows are drawn empty, and a non-null headerTitleId makes the
     * row a header.
     */
    open class ProductStickyListItem(val ebkProductItem: EbkProductItem, val isToOpenAccount: Boolean) : Serializable
}
