/*
 * Shows a debit card's transactions as a list with sticky headers, driven by two LiveData outputs
 * of DebitCardTransactionsViewModel. The list output builds the adapter on the first content and
 * merges later pages into it. The details output opens a tapped transaction. getListStickyAdapter
 * builds the adapter through createListAdapter and keeps it in mTransactionsListStickyAdapter.
 * updateUIWithList dereferences that field with !!, so the adapter must exist before any later
 * page arrives.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.transactions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CardTransaction
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionsListData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import java.util.SortedMap

open class DebitCardTransactionsFragment :
    ProductTransactionsFragment<DebitCardTransactionListStickyItemAdapter.DebitCardTransactionsListItemViewHolder, ProductTransactionHeaderData, ProductTransactionData, DebitCardTransactionListStickyItemAdapter, DebitCardTransactionsViewModel, CardTransaction>(
        DebitCardTransactionsViewModel::class
    ) {

    companion object {
        /**
         * The internal id goes into the arguments under "INTERNAL_ID_DATA"; a null id is stored as
         * null.
         */
        fun newInstance(internalId: String?): DebitCardTransactionsFragment {
            val fragment = DebitCardTransactionsFragment()
            val args = Bundle()
            args.putString("INTERNAL_ID_DATA", internalId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only createListAdapter assigns this. getListStickyAdapter and updateUIWithList read it with
     * !!, so either one throws while it is still null.
     */
    protected var mTransactionsListStickyAdapter: DebitCardTransactionListStickyItemAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when covers Loading, Error, Content and Empty. Each cast of errorData, contentData
        // or emptyData throws a ClassCastException if the view model sends a different type.
        viewModel.cardTransactionsOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    showSectionPageAlert(
                        pageAlertData = it.errorData as EbkPageAlertData
                    )
                }
                is ViewModelOutputUIModel.Content -> {

                    // When the list already has elements, the page is merged into the existing
                    // adapter; otherwise setupUI builds the list from this first page.
                    if (listAlreadyWithElements) {
                        updateUIWithList((it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    } else {
                        setupUI((it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    }

                }
                is ViewModelOutputUIModel.Empty -> {
                    // The empty alert gets a border, and its top, left and right margins come from
                    // dimension resources. The bottom margin is passed the WRAP_CONTENT constant.
                    showSectionPageAlert(
                        pageAlertData = it.emptyData as EbkPageAlertData,
                        showBorder = true,
                        topMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginTop),
                        rightMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginRight),
                        leftMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginLeft),
                        bottomMargin = ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        // Content opens the details of the tapped transaction. Error hides the progress bar and
        // shows the alert; Empty only hides the progress bar.
        viewModel.cardTransactionsDetailsOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    showProgressBar(false)
                    showSectionPageAlert(pageAlertData = it.errorData as EbkPageAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    // The cast is nullable, so a Content with no detail data reaches goToDetails
                    // as null.
                    goToDetails((it.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?))
                }
                is ViewModelOutputUIModel.Empty -> {
                    showProgressBar(false)
                }
            }
        }
    }

    /**
     * Only forwards the id; the result arrives later through cardTransactionsOutput.
     */
    override fun getProductInitialTransactions(internalId: String?) {
        viewModel.getInitialTransactionsList(internalId = internalId)
    }

    override fun getMoreTransactions(internalId: String?) {
        viewModel.getMoreTransactions(internalId = internalId)
    }

    /**
     * The unchecked cast only drops the nullable list type, and the map itself is passed on. A
     * subclass that overrides createListAdapter must still assign mTransactionsListStickyAdapter,
     * or the !! here throws.
     */
    override fun getListStickyAdapter(sortedMap: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>?>): DebitCardTransactionListStickyItemAdapter {
        @Suppress("UNCHECKED_CAST") createListAdapter(sortedMap as SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>>)
        return mTransactionsListStickyAdapter!!
    }

    protected open fun createListAdapter(transactionGroups: SortedMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>>) {
        // Keys that share a value get only one header row, on the first such key in the map's sort
        // order. For example, with keys A and B both of value "March", only A's list gets a
        // header.
        val distinctHeaderKeys = transactionGroups.keys.distinctBy {
            it.value
        }

        // Each group gets a leading header row carrying the group's value
        distinctHeaderKeys.forEach {
            // A key whose list is null gets no header row, and null is written back for it.
            val transactionGroupsData = transactionGroups[it]
            val mHeader = it.value
            // Index 0 puts the header row ahead of the group's transactions. The row carries id 0
            // and the header value in its last argument. This changes the caller's lists in place.
            transactionGroupsData?.add(
                0, ProductTransactionData(0, null, null, null, "", null, mHeader)
            )
            (transactionGroups as MutableMap<ProductTransactionHeaderData, ArrayList<ProductTransactionData>?>)[it] = transactionGroupsData
        }

        // A click on a row asks the view model for that transaction's detail by transactionItemId.
        // The answer returns through cardTransactionsDetailsOutput, which calls goToDetails.
        mTransactionsListStickyAdapter = DebitCardTransactionListStickyItemAdapter(
            requireContext(),
            transactionGroups
        ) {
            viewModel.getTransactionDetail(it.transactionItemId)
        }
    }

    /**
     * Merges a further page into the existing adapter. The pagination flags are reset first:
     * isLoading set to false lets the scroll listener ask for the next page again.
     */
    protected open fun updateUIWithList(data: ProductTransactionsListData<ProductTransactionHeaderData, ProductTransactionData>) {

        listHasMoreElements = data.listHasMoreElements
        paginationScrollListener.isLoading = false

        // With null transactionGroups, only the flags and the progress bar change.
        data.transactionGroups?.let {
            addHeaderRowsForNewValues(it, mTransactionsListStickyAdapter!!)
            mTransactionsListStickyAdapter!!.updateItems(it)
        }

        showProgressBar(false)
    }


}
