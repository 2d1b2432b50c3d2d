/*
 * Shows a current account's transactions as a list with sticky headers, filling in the loading and
 * adapter hooks of the generic ProductTransactionsFragment. Loads are passed to
 * CurrentAccountTransactionsViewModel, and the results come back through two observers registered
 * in onViewCreated. The list observer sends the first content to setupUI and later pages to
 * updateUIWithList, depending on listAlreadyWithElements. The detail observer opens a transaction
 * after a row tap has asked the view model for it. The adapter is built by createListAdapter
 * through getListStickyAdapter, and it must exist before updateUIWithList runs.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import java.util.SortedMap

open class CurrentAccountTransactionsFragment : ProductTransactionsFragment<CurrentAccountTransactionsListStickyItemAdapter.CurrentAccountTransactionsListItemViewHolder, ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData, CurrentAccountTransactionsListStickyItemAdapter, CurrentAccountTransactionsViewModel, AccountTransaction>(CurrentAccountTransactionsViewModel::class) {

    /**
     * Only createListAdapter assigns this. It stays null until then, and both getListStickyAdapter
     * and updateUIWithList dereference it with !!.
     */
    protected var mTransactionsListStickyAdapter: CurrentAccountTransactionsListStickyItemAdapter? = null

    companion object {
        fun newInstance(internalId: String?): CurrentAccountTransactionsFragment {
            // The id goes under the "INTERNAL_ID_DATA" key, and a null id is stored as a null
            // entry.
            val args = bundleOf("INTERNAL_ID_DATA" to internalId)

            return CurrentAccountTransactionsFragment().apply { arguments = args }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here, after super, ties both observers to this view's lifecycle owner, so
        // each recreated view gets its own set.
        registerObservers()
    }

    override fun getProductInitialTransactions(internalId: String?) {
        viewModel.getInitialTransactionsList(internalId)
    }

    override fun getMoreTransactions(internalId: String?) {
        viewModel.getMoreTransactions(internalId)
    }

    override fun getListStickyAdapter(sortedMap: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>): CurrentAccountTransactionsListStickyItemAdapter {
        // This unchecked cast only removes the nullability of the group lists. A null list in the
        // map still reaches createListAdapter, which skips it through values?.
        @Suppress("UNCHECKED_CAST") createListAdapter(sortedMap as SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>)
        // The !! holds here because createListAdapter has just assigned the field on the line
        // above.
        return mTransactionsListStickyAdapter!!
    }

    protected open fun registerObservers() {
        viewModel.accountTransactionsOutput.observe(viewLifecycleOwner) { result ->
            when (result) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    val errorData = result.errorData
                    showSectionPageAlert(errorData)
                }
                is ViewModelOutputUIModel.Content -> {
                    // This flag decides whether a page is appended to the existing adapter or the
                    // list UI is built from scratch.
                    if (listAlreadyWithElements) {
                        updateUIWithList((result.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    } else {
                        setupUI((result.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    }
                }
                is ViewModelOutputUIModel.Empty -> {
                    val emptyData = result.emptyData
                    // An empty result shows a bordered alert that is inset by the same dimension
                    // resources as the transaction list.
                    showSectionPageAlert(
                        pageAlertData = emptyData,
                        showBorder = true,
                        leftMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginLeft),
                        rightMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginRight),
                        topMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginTop),
                        bottomMargin = -2
                    )
                }
            }
        }
        viewModel.accountTransactionsDetailsOutput.observe(viewLifecycleOwner) { result ->
            when (result) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    showProgressBar(false)
                    // The cast to EbkPageAlertData assumes the detail output always reports this
                    // alert type.
                    showSectionPageAlert(result.errorData as EbkPageAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    // The detail data is passed on as a nullable value, so goToDetails may receive
                    // null content.
                    goToDetails((result.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?))
                }
                is ViewModelOutputUIModel.Empty -> {
                }
                else -> {}
            }
        }

    }

    private fun createListAdapter(transactionGroups: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>) {
        val keySet = transactionGroups.keys

        // Deduplication is keyed on each header's value, not on the header object. For example,
        // two keys that both hold the value "March" produce one header row, for whichever comes
        // first in the map's sort order. The second key keeps its transactions but gets no header
        // row.
        val seen: MutableSet<String?> = HashSet()
        val filteredGroup: MutableList<ProductTransactionsViewModel.ProductTransactionHeaderData> = ArrayList()
        for (group in keySet) {
            // Keep only the first header for each distinct value
            if (seen.add(group.value)) {
                filteredGroup.add(group)
            }
        }

        // Prepend a header item carrying the group's value to each group
        filteredGroup.forEach {
            val values = transactionGroups[it]
            // The synthetic row uses id 0 and carries the header value in its last argument.
            val data = ProductTransactionsViewModel.ProductTransactionData(0, null, null, null, "", null, it.value)
            // This changes the map's own list in place, so the map given to the adapter already
            // contains the inserted rows. Running this twice on the same map would insert two
            // header rows per group.
            values?.add(0, data)
            if (values != null) transactionGroups[it] = values
        }

        // The adapter takes the mutated map. A row tap sends that item's transactionItemId to the
        // view model, and the answer arrives through accountTransactionsDetailsOutput.
        mTransactionsListStickyAdapter = CurrentAccountTransactionsListStickyItemAdapter(
            context = requireContext(),
            transactionSections = transactionGroups,
            clickListener = { item ->
                viewModel.getTransactionDetail(item.transactionItemId)
            }
        )
    }

    private fun updateUIWithList(listData: ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>) {
        // Copying the more-elements flag and clearing isLoading allows the scroll listener to
        // request the next page.
        this.listHasMoreElements = listData.listHasMoreElements
        paginationScrollListener.isLoading = false

        listData.transactionGroups?.let {
            // Throws if no adapter has been created yet. A null transactionGroups leaves the items
            // as they are. New header values get their header rows first.
            addHeaderRowsForNewValues(it, mTransactionsListStickyAdapter!!)
            mTransactionsListStickyAdapter!!.updateItems(it)
        }
        // The progress bar is hidden even when the page carried no transaction groups.
        showProgressBar(false)
    }

}
