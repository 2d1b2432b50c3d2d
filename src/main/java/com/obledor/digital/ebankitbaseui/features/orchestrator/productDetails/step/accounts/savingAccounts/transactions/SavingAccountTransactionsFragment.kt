/*
 * Shows a saving account's transactions as a paged list grouped under sticky headers, and opens a
 * transaction's details when a row is tapped. Two view model outputs drive the screen. The list
 * output either builds the UI or appends a new page, and the details output navigates to the
 * detail screen. Before the adapter is built, each group with a distinct header value gets a
 * header row added at its top. The adapter's click callback asks the view model for the details,
 * and the reply comes back on the details output.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.transactions

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import java.util.SortedMap

open class SavingAccountTransactionsFragment :
    ProductTransactionsFragment<SavingAccountTransactionsListStickyItemAdapter.SavingAccountTransactionsListItemViewHolder, ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData, SavingAccountTransactionsListStickyItemAdapter, SavingAccountTransactionsViewModel, AccountTransaction>(
        SavingAccountTransactionsViewModel::class
    ) {

    /**
     * This stays null until getListStickyAdapter runs. updateUIWithList dereferences it with !!,
     * so it throws if a page arrives before the adapter has been created.
     */
    protected var mTransactionsListStickyAdapter: SavingAccountTransactionsListStickyItemAdapter? =
        null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.accountTransactionsOutput.observe(viewLifecycleOwner) { viewModelOutputUIModel ->
            when (viewModelOutputUIModel) {
                // Loading only shows the progress bar. On the content path, updateUIWithList hides
                // it again.
                ViewModelOutputUIModel.Loading -> showProgressBar(true)

                is ViewModelOutputUIModel.Error -> showSectionPageAlert(
                    (viewModelOutputUIModel.errorData as EbkPageAlertData),
                )

                is ViewModelOutputUIModel.Content -> {
                    // listAlreadyWithElements picks the case: if rows are already shown, the new
                    // page is appended; otherwise the list UI is built from scratch.
                    if (listAlreadyWithElements) {
                        updateUIWithList((viewModelOutputUIModel.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    } else {
                        setupUI((viewModelOutputUIModel.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    }
                }

                is ViewModelOutputUIModel.Empty -> {
                    // An empty result shows the alert inside the section. It uses wrap-content
                    // height and margins taken from dimension resources.
                    val emptyData = viewModelOutputUIModel.emptyData
                    val marginLeft =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginLeft)
                    val marginRight =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginRight)
                    val marginTop =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginTop)
                    showSectionPageAlert(emptyData,
                        true,
                        topMargin = marginTop,
                        heightSize = ViewGroup.LayoutParams.WRAP_CONTENT,
                        leftMargin = marginLeft,
                        rightMargin = marginRight)
                }
            }
        }

        viewModel.accountTransactionsDetailsOutput.observe(viewLifecycleOwner)
        { viewModelOutputUIModel ->
            when (viewModelOutputUIModel) {
                // Loading while a tapped transaction's details are fetched also shows the progress
                // bar.
                ViewModelOutputUIModel.Loading -> showProgressBar(true)

                is ViewModelOutputUIModel.Error -> goToDetails(null)

                is ViewModelOutputUIModel.Content -> {
                    // The data is cast to a nullable type, so a null detail is passed on to
                    // goToDetails just as it is in the error case.
                    goToDetails((viewModelOutputUIModel.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?))
                }

                is ViewModelOutputUIModel.Empty -> {
                    /*nothing to do here*/
                }
                else -> {}
            }
        }
    }

    override fun getProductInitialTransactions(internalId: String?) {
        viewModel.getInitialTransactionsList(internalId)
    }

    override fun getMoreTransactions(internalId: String?) {
        viewModel.getMoreTransactions(internalId)
    }

    /**
     * Each call builds a new adapter and replaces the stored one. The groups are changed in place
     * before the adapter receives them.
     */
    override fun getListStickyAdapter(sortedMap: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>): SavingAccountTransactionsListStickyItemAdapter {
        createListAdapter(sortedMap)
        return mTransactionsListStickyAdapter!!
    }

    /**
     * This mutates the caller's map lists. Example: if two keys have the value "X", distinctBy
     * keeps only the first key in sorted order, so only that key's list gets a header row at index
     * 0.
     */
    private fun createListAdapter(transactionGroups: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, java.util.ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>) {
        transactionGroups.apply {
            // insert a header item at the top of each group with a distinct header value
            this.keys.distinctBy { it.value }.forEach {
                // If a group's list is null, apply is skipped and null is put back unchanged.
                val listItem = this[it]
                listItem?.apply {
                    add(
                        0, ProductTransactionsViewModel.ProductTransactionData(
                            0, null, null, null, "", null, it.value
                        )
                    )
                }
                // The key already exists, so put replaces its value with the same list and does
                // not change the map's structure. distinctBy gives a separate list, so the loop
                // does not run over the live key set.
                this.put(it, listItem)
            }
        }

        // The unchecked cast only changes the static type. Groups whose list is null stay in the
        // map as null.
        @Suppress("UNCHECKED_CAST") mTransactionsListStickyAdapter = SavingAccountTransactionsListStickyItemAdapter(
            requireContext(), transactionGroups as SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>
        ) { item ->
            viewModel.getTransactionDetail(item.transactionItemId)
        }
    }

    /**
     * Appends a later page to the adapter that already exists and updates the pagination state.
     */
    private fun updateUIWithList(data: ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>) {
        listHasMoreElements = data.listHasMoreElements
        // Clearing isLoading lets the scroll listener ask for the next page. If it stayed true,
        // paging would stop after the first extra page.
        paginationScrollListener.isLoading = false

        // If transactionGroups is null, only the pagination flags change and the progress bar is
        // hidden.
        data.transactionGroups?.let { transactionGroups ->
            addHeaderRowsForNewValues(transactionGroups, mTransactionsListStickyAdapter!!)
            // Header rows are added before updateItems runs, so the new items already include them
            // when the adapter receives them.
            mTransactionsListStickyAdapter!!.updateItems(transactionGroups)
        }

        showProgressBar(false)
    }

    companion object {
        fun newInstance(internalId: String?): SavingAccountTransactionsFragment {
            return SavingAccountTransactionsFragment().apply {
                // Only the internal id is passed in. The transactions are loaded later through
                // getProductInitialTransactions.
                arguments = bundleOf("INTERNAL_ID_DATA" to internalId)
            }
        }
    }
}
