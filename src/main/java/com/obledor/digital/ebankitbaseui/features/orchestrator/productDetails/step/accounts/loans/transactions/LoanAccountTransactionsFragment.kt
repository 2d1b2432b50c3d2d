/*
 * Shows a loan account's transactions as a grouped list with sticky headers, and opens a
 * transaction's details when one is tapped. The overrides getProductInitialTransactions and
 * getMoreTransactions pass page requests to the view model, and the pages come back on
 * accountTransactionsOutput. There, the first content builds the screen and later content is
 * merged into the existing adapter. createListAdapter adds a header row to each distinct group and
 * links item taps to getTransactionDetail, whose answer arrives on
 * accountTransactionsDetailsOutput and leads to goToDetails.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.util.SortedMap

/**
 * Generic implementation of the [ProductTransactionsFragment] for [AccountTransaction] with the following data as generic arguments
 * VH: [LoanAccountTransactionsListStickyItemAdapter.LoanAccountTransactionsListItemViewHolder]
 * TH: [ProductTransactionsViewModel.ProductTransactionHeaderData]
 * TD: [ProductTransactionsViewModel.ProductTransactionData]
 * AD: [LoanAccountTransactionsListStickyItemAdapter]
 * VM: [LoanAccountTransactionsViewModel]
 * D: [AccountTransaction]
 *
 * The related ViewModel ([LoanAccountTransactionsViewModel]) provides the transactions and transaction details
 * outputs observed by this fragment.
 *
 * @property mTransactionsListStickyAdapter Adapter holding the grouped transactions list.
 */
open class LoanAccountTransactionsFragment : ProductTransactionsFragment<
        LoanAccountTransactionsListStickyItemAdapter.LoanAccountTransactionsListItemViewHolder,
        ProductTransactionsViewModel.ProductTransactionHeaderData,
        ProductTransactionsViewModel.ProductTransactionData,
        LoanAccountTransactionsListStickyItemAdapter,
        LoanAccountTransactionsViewModel,
        AccountTransaction
        >(LoanAccountTransactionsViewModel::class) {

    // Null until createListAdapter runs. getListStickyAdapter and updateUIWithList dereference it
    // with !!, so an update before the adapter exists throws a NullPointerException.
    protected var mTransactionsListStickyAdapter: LoanAccountTransactionsListStickyItemAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handles the list pages. Content is routed by listAlreadyWithElements, so the first page
        // builds the UI through setupUI and later pages are merged through updateUIWithList.
        viewModel.accountTransactionsOutput.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                ViewModelOutputUIModel.Loading -> showProgressBar(true)
                is ViewModelOutputUIModel.Error -> showSectionPageAlert((uiModel.errorData as EbkPageAlertData))
                is ViewModelOutputUIModel.Content -> {
                    if (listAlreadyWithElements) {
                        updateUIWithList((uiModel.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    } else {
                        setupUI((uiModel.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    }
                }
                is ViewModelOutputUIModel.Empty -> {
                    // An empty list shows its alert inside the section, using the product-list
                    // margins read from dimension resources, not the plain alert used for errors.
                    val marginLeft =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginLeft)
                    val marginRight =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginRight)
                    val marginTop =
                        resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginTop)
                    showSectionPageAlert(
                        (uiModel.emptyData as EbkPageAlertData),
                        true,
                        marginTop,
                        leftMargin = marginLeft,
                        rightMargin = marginRight,
                        heightSize = -2,
                    )
                }
            }
        }

        // Content opens the details. Error hides the progress bar and shows the alert. Empty changes nothing.
        viewModel.accountTransactionsDetailsOutput.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                ViewModelOutputUIModel.Loading -> showProgressBar(true)
                is ViewModelOutputUIModel.Error -> {
                    showProgressBar(false)
                    showSectionPageAlert((uiModel.errorData as EbkPageAlertData))
                }
                is ViewModelOutputUIModel.Content -> goToDetails((uiModel.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?))
                is ViewModelOutputUIModel.Empty -> {}
                else -> {}
            }

        }
    }

    // Only starts the request; the result comes back through accountTransactionsOutput, which is
    // observed in onViewCreated.
    override fun getProductInitialTransactions(internalId: String?) {
        viewModel.getInitialTransactionsList(internalId)
    }

    // Asks for the next page by internal id; the result reaches the same observer as the first
    // page.
    override fun getMoreTransactions(internalId: String?) {
        viewModel.getMoreTransactions(internalId)
    }

    override fun getListStickyAdapter(sortedMap: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>): LoanAccountTransactionsListStickyItemAdapter {
        // The map's values are declared nullable. The unchecked cast lets createListAdapter treat
        // them as non-null lists, while it still guards each lookup with a safe call.
        @Suppress("UNCHECKED_CAST") createListAdapter(sortedMap as SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>)
        return mTransactionsListStickyAdapter!!
    }

    private fun createListAdapter(
        transactionGroups: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>
    ) {
        // Keeps only the first key for each header value, in the map's sort order, so groups that
        // share a value get one header between them. For example, keys A and B with value "March"
        // and key C with value "April" give headers only in the lists of A and C.
        val transactionDistinctByValue = transactionGroups.keys.distinctBy { it.value }

        // Each group gets a header item, holding the group's value, at its first position
        for (transactionObj in transactionDistinctByValue) {
            val transactionList = transactionGroups[transactionObj]
            // A header row reuses ProductTransactionData, with 0, nulls and an empty string for
            // the other fields and the group's value as the last argument.
            val newTransactionHeaderObj = ProductTransactionsViewModel.ProductTransactionData(
                0, null, null, null, "", null, transactionObj.value
            )
            // Inserting at index 0 puts the header before the group's transactions. A missing or
            // null list gets no header and is written back as null.
            transactionList?.add(0, newTransactionHeaderObj)
            transactionGroups[transactionObj] = transactionList
        }

        mTransactionsListStickyAdapter =
            LoanAccountTransactionsListStickyItemAdapter(requireContext(), transactionGroups) {
                // Tapping an item asks the view model for that transaction's details, and the
                // second observer in onViewCreated handles the answer.
                viewModel.getTransactionDetail(it.transactionItemId)
            }
    }

    private fun updateUIWithList(
        transactionsData:
        ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>
    ) {
        // Records whether more pages exist and clears the scroll listener's loading flag once this
        // page has arrived.
        listHasMoreElements = transactionsData.listHasMoreElements
        paginationScrollListener.isLoading = false

        val modified =
            transactionsData.transactionGroups
        val transactionsGroups = modified

        // Header rows for new values are added before updateItems merges the groups. A null groups
        // map changes nothing except hiding the progress bar.
        if (transactionsGroups != null) {
            addHeaderRowsForNewValues(transactionsGroups, mTransactionsListStickyAdapter!!)
            // Add new data if screen/UI is already built
            mTransactionsListStickyAdapter!!.updateItems(transactionsGroups)
        }
        showProgressBar(false)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @param internalId Internal id of the account
         * @return A new instance of [LoanAccountTransactionsFragment].
         */
        fun newInstance(internalId: String?): LoanAccountTransactionsFragment {
            // Only the internal id goes into the arguments; the transactions themselves are
            // fetched through the view model.
            return LoanAccountTransactionsFragment().apply {
                arguments = bundleOf(
                    INTERNAL_ID_DATA to internalId,
                )
            }
        }
    }

}
