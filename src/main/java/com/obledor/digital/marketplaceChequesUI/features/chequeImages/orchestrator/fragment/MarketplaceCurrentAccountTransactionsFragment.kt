/*
 * Shows a current account's transactions as a list grouped under sticky headers, and opens a
 * follow-up page for a tapped transaction. The view model's transactions output drives the list:
 * the first content goes to the base setupUI, which obtains its adapter through
 * getListStickyAdapter, and later pages go straight to the existing adapter. Tapping an item
 * stores its id and description in the fragment's fields and requests the transaction detail. The
 * detail observer then copies those stored values into the current back-stack entry's saved state
 * before navigating, so a click must always precede the detail content it reacts to.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions.CurrentAccountTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions.CurrentAccountTransactionsListStickyItemAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.util.SortedMap

class MarketplaceCurrentAccountTransactionsFragment : CurrentAccountTransactionsFragment() {

    /**
     * Set only by the adapter's click callback and read back by the detail observer when it hands
     * the selection over.
     */
    private var transactionDescription: String? = null
    private var transactionId: String? = null

    override fun getListStickyAdapter(
        sortedMap: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>
    ): CurrentAccountTransactionsListStickyItemAdapter {
        // createListAdapter assigns mTransactionsListStickyAdapter as a side effect. The cast only
        // drops the nullable list type, and null groups are skipped inside createListAdapter.
        @Suppress("UNCHECKED_CAST") createListAdapter(sortedMap as SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>)

        // Safe to unwrap only because the call above has just assigned it.
        return mTransactionsListStickyAdapter!!
    }

    override fun registerObservers() {

        viewModel.accountTransactionsOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showProgressBar(true)
                is ViewModelOutputUIModel.Error -> showSectionPageAlert(it.errorData)
                is ViewModelOutputUIModel.Empty -> showSectionPageAlert(it.emptyData)
                is ViewModelOutputUIModel.Content<*> -> {
                    // Once the list exists, new content such as a further page is merged into the
                    // current adapter instead of rebuilding the screen.
                    if (listAlreadyWithElements)
                        updateUIWithList(it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>)
                    else
                        setupUI(it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>)
                }
            }
        }

        viewModel.accountTransactionsDetailsOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showProgressBar(true)
                is ViewModelOutputUIModel.Error -> {
                    showProgressBar(false)
                    showSectionPageAlert(it.errorData as EbkPageAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    // Navigation happens only when the detail carries a non-empty description. The
                    // values handed over are the ones stored from the tapped list item, not the
                    // fields of the detail.
                    if (!(it.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?)?.transactionDescription.isNullOrEmpty()) {
                        // Hand the selected transaction over to the next page
                        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                            set(TRANSACTION_ID, transactionId)
                            set(TRANSACTION_DESCRIPTION, transactionDescription)
                        }
                        goToPage("5048")
                    }
                }
                is ViewModelOutputUIModel.Empty -> {}
                else -> {}
            }
        }
    }

    private fun createListAdapter(transactionGroups: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>) {

        val headers = transactionGroups.keys
        // Groups whose header value already appeared earlier in key order get no leading item. For
        // example, headers A and B that both have the value "May" give a single leading item, in
        // A's group only.
        val uniqueFields: MutableSet<String> = HashSet()
        val groupsWithUniqueValue: MutableList<ProductTransactionsViewModel.ProductTransactionHeaderData> = ArrayList()
        for (header in headers) {
            if (uniqueFields.add(header.value)) {
                groupsWithUniqueValue.add(header)
            }
        }

        // Prepend an item carrying the group value to each distinct group
        groupsWithUniqueValue.forEach { key ->
            val transactions = transactionGroups[key]
            // Leading item with id 0, an empty string field and the group's header value, so the
            // adapter can show that value at the top of the group.
            val dummyItem = ProductTransactionsViewModel.ProductTransactionData(0, null, null, null, "", null, key.value)
            // Inserting at index 0 changes the caller's list in place, and a group with a null
            // list is left unchanged.
            transactions?.add(0, dummyItem)
            transactions?.let { transactionGroups[key] = it }
        }

        // The click callback records the selection before requesting its detail, which the detail
        // observer relies on.
        mTransactionsListStickyAdapter = CurrentAccountTransactionsListStickyItemAdapter(requireContext(), transactionGroups) { item ->
            transactionId = item.transactionItemId
            transactionDescription = item.transactionDescription
            viewModel.getTransactionDetail(item.transactionItemId)
        }
    }

    private fun updateUIWithList(accountTransactionsListData: ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>) {

        // Clearing the loading flag lets the scroll listener ask for the next page again.
        listHasMoreElements = accountTransactionsListData.listHasMoreElements
        paginationScrollListener.isLoading = false
        // Assumes the adapter was built by the first setup. Groups added here get no leading item.
        accountTransactionsListData.transactionGroups?.let { mTransactionsListStickyAdapter!!.updateItems(it) }
        showProgressBar(false)
    }

    companion object {

        /**
         * Saved-state keys shared with the page reached after the detail loads.
         */
        const val TRANSACTION_ID = "transactionId"

        fun newInstance(internalId: String?) =
            MarketplaceCurrentAccountTransactionsFragment().apply {
                // The id is stored under a fixed argument key and may be null.
                arguments = bundleOf("INTERNAL_ID_DATA" to internalId)
            }

        const val TRANSACTION_DESCRIPTION = "transactionDescription"
    }
}
