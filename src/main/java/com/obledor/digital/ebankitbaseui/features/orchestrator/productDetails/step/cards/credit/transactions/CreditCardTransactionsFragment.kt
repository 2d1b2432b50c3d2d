/*
 * Shows a credit card's transactions as a list grouped under sticky date headers, loads further
 * pages on scroll and opens a transaction's detail when a row is tapped. onViewCreated observes
 * two view model outputs: one drives the list and one drives detail navigation.
 * getListStickyAdapter builds the adapter through createListAdapter and keeps it in
 * mTransactionsListStickyAdapter. updateUIWithList then reuses that same adapter for later pages.
 * Row taps call back into the view model, and the answer comes back through the detail output.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.transactions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CardTransaction
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.util.SortedMap

/**
 * Credit Card Transactions Fragment
 */

open class CreditCardTransactionsFragment :
    ProductTransactionsFragment<CreditCardTransactionListStickyItemAdapter.CreditCardTransactionsListItemViewHolder, ProductTransactionsViewModel.ProductTransactionHeaderData,
            ProductTransactionsViewModel.ProductTransactionData, CreditCardTransactionListStickyItemAdapter,
            CreditCardTransactionsViewModel, CardTransaction>(CreditCardTransactionsViewModel::class) {


    companion object {
        /**
         * The internal id goes into the arguments bundle under the key shown, and Android keeps
         * arguments across fragment recreation.
         */
        fun newInstance(internalId: String): CreditCardTransactionsFragment {
            return CreditCardTransactionsFragment().apply {
                arguments = bundleOf(
                    "INTERNAL_ID_DATA" to internalId
                )
            }
        }
    }

    /**
     * Stays null until createListAdapter runs, and both getListStickyAdapter and updateUIWithList
     * dereference it with !!, so they throw if called before it is set.
     */
    protected var mTransactionsListStickyAdapter: CreditCardTransactionListStickyItemAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // even though the fragment itself may live on.
        viewModel.cardTransactionsOutput.observe(viewLifecycleOwner, Observer {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    val data = it.errorData as EbkPageAlertData
                    showSectionPageAlert(data)
                }
                is ViewModelOutputUIModel.Content -> {
                    // listAlreadyWithElements picks the path: the first page builds the UI with
                    // setupUI, and later pages are appended to the existing adapter through
                    // updateUIWithList.
                    if (listAlreadyWithElements) {
                        updateUIWithList((it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    } else {
                        setupUI((it.contentData as ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>))
                    }
                }
                is ViewModelOutputUIModel.Empty -> {
                    val data = it.emptyData as EbkPageAlertData
                    // The empty alert uses the list's own side and top margins, a border and
                    // wrap-content height, so it sits in the list area instead of filling the
                    // section.
                    val leftMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginLeft)
                    val rightMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginRight)
                    val topExtraMargin = resources.getDimensionPixelSize(R.dimen.productListTransactionsMarginTop)
                    showSectionPageAlert(
                        pageAlertData = data,
                        showBorder = true,
                        topMargin = topExtraMargin,
                        leftMargin = leftMargin,
                        rightMargin = rightMargin,
                        heightSize = ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        })

        // Fed by the adapter's click callback, which calls viewModel.getTransactionDetail, so this
        // output only changes after a row is tapped.
        viewModel.cardTransactionsDetailsOutput.observe(viewLifecycleOwner, Observer {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                }
                is ViewModelOutputUIModel.Error -> {
                    // The progress bar is hidden first, and the alert only appears when errorData
                    // really is an EbkPageAlertData; otherwise nothing is shown.
                    showProgressBar(false)
                    (it.errorData as? EbkPageAlertData)?.let { data -> showSectionPageAlert(data) }
                }
                is ViewModelOutputUIModel.Content -> {
                    // The cast is nullable, so goToDetails may receive null.
                    goToDetails((it.contentData as ProductTransactionsViewModel.ProductTransactionDetailData?))
                }
                is ViewModelOutputUIModel.Empty -> {
                }
            }
        })
    }


    override fun getProductInitialTransactions(internalId: String?) {
        viewModel.getInitialTransactionsList(internalId)
    }

    override fun getMoreTransactions(internalId: String?) {
        viewModel.getMoreTransactions(internalId)
    }

    override fun getListStickyAdapter(sortedMap: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>): CreditCardTransactionListStickyItemAdapter {
        // The cast drops the nullability of the group lists; createListAdapter changes this same
        // map in place and sets the field returned below.
        @Suppress("UNCHECKED_CAST") createListAdapter(sortedMap as SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>)
        return mTransactionsListStickyAdapter!!
    }

    protected open fun createListAdapter(transactionGroups: SortedMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>>) {
        // Headers are kept only for the first key of each distinct value, in the map's sort order:
        // keys A(value x), B(value x), C(value y) give [A, C], so B's group gets no header row.
        val dates = transactionGroups.keys
        val seen = HashSet<Any?>()
        val distinctData = ArrayList<ProductTransactionsViewModel.ProductTransactionHeaderData>()
        for (date in dates) {
            if (seen.add(date.value))
                distinctData.add(date)
        }
        // Prepend a header row carrying the group's date to each distinct group
        distinctData.forEach {
            // A null group list skips the insert, and put then stores null back under the same
            // key.
            val transactionDataList = transactionGroups[it]
            val transactionData = ProductTransactionsViewModel.ProductTransactionData(
                0, null, null, null, "", null, it.value
            )
            // The header row has id 0 and carries the group's value. Inserting it at index 0 puts
            // it at the top of its group, and a second call on the same map adds a second header.
            transactionDataList?.add(0, transactionData)
            @Suppress("UNCHECKED_CAST")
            (transactionGroups as MutableMap<ProductTransactionsViewModel.ProductTransactionHeaderData, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>)
                .put(it, transactionDataList)
        }
        // Tapping an item requests its detail by transactionItemId, and the result comes back
        // through cardTransactionsDetailsOutput.
        mTransactionsListStickyAdapter =
            CreditCardTransactionListStickyItemAdapter(
                requireContext(),
                transactionGroups
            ) { item -> viewModel.getTransactionDetail(item.transactionItemId) }
    }


    protected open fun updateUIWithList(data: ProductTransactionsViewModel.ProductTransactionsListData<ProductTransactionsViewModel.ProductTransactionHeaderData, ProductTransactionsViewModel.ProductTransactionData>) {
        listHasMoreElements = data.listHasMoreElements
        // Clearing the loading flag once a page has arrived lets the scroll listener ask for the
        // next page again.
        paginationScrollListener.isLoading = false
        // When a page carries no groups, the adapter is left untouched, but the progress bar is
        // still hidden below.
        data.transactionGroups?.let {
            // This assumes an earlier page already created the adapter. New header values get
            // their header rows first.
            addHeaderRowsForNewValues(it, mTransactionsListStickyAdapter!!)
            mTransactionsListStickyAdapter!!.updateItems(it)
        }
        showProgressBar(false)
    }
}
