/*
 * Loads an account's transactions page by page, keeps every loaded transaction and posts each
 * page, grouped by header, to accountTransactionsOutput. getInitialTransactionsList restarts at
 * page 1 and getMoreTransactions asks for the next page while listHasMoreElements holds. Both go
 * through getAccountTransactions, which calls AccountTransactionsListUseCase and routes the result
 * to the empty, content or error handling. currentPageNumber, listHasMoreElements and
 * mTransactionsList are the shared paging state. getTransactionDetail searches the accumulated
 * list and posts to a separate detail output, which each new initial load resets.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.common.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransactionsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountTransactionsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.AccountTransactionsListUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.util.SortedMap

import kotlinx.coroutines.launch

abstract class AccountTransactionsViewModel<HD : ProductTransactionsViewModel.ProductTransactionHeaderData, PD : ProductTransactionsViewModel.ProductTransactionData>(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductTransactionsViewModel<AccountTransaction, HD, PD>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    companion object {
        /**
         * Number of transactions asked for in each request.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Carries each page's result: Content with that page's groups and the has-more flag, Empty for
     * an empty first page, or Error.
     */
    protected val _accountTransactionsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ProductTransactionsListData<HD, PD>, EbkPageAlertData, EbkPageAlertData>>()
    val accountTransactionsOutput = _accountTransactionsOutput as
            LiveData<ViewModelOutputUIModel<ProductTransactionsListData<HD, PD>, EbkPageAlertData, EbkPageAlertData>>

    protected val _accountTransactionsDetailsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Carries Loading, then Content holding the detail, or Content(null) when no loaded
     * transaction matches.
     */
    val accountTransactionsDetailsOutput = _accountTransactionsDetailsOutput as LiveData<ViewModelOutputUIModel<*, *, *>?>

    /**
     * This is the 1-based number of the last page requested. It advances before a later request
     * and is rolled back when that request fails.
     */
    protected var currentPageNumber = 1
    /**
     * The flag changes only when a page with contents arrives, so an initial load keeps the
     * previous value until its first page comes back.
     */
    protected var listHasMoreElements = true
    /**
     * Holds every transaction loaded since the last initial load, across all pages.
     */
    protected var mTransactionsList = ArrayList<AccountTransaction>()

    open fun getInitialTransactionsList(internalId: String?) {
        getAccountTransactions(internalId, true)
        // Posts Content(null) only when the detail output already holds a value, resetting any
        // earlier detail after a reload.
        onClearDetailDialogTransaction()
    }

    /** Posts the error of a failed request; a later page's number is rolled back, so that page is asked for again. */
    private fun postPageError(isFirstTime: Boolean) {
        if (!isFirstTime) currentPageNumber--
        _accountTransactionsOutput.postValue(ViewModelOutputUIModel.Error(createError()))
    }

    /**
     * The page counter advances before the request and is rolled back if the request fails.
     */
    open fun getMoreTransactions(internalId: String?) {
        // When the last page with contents reported no further pages, the call does nothing and
        // posts nothing.
        if (listHasMoreElements) {
            // Example: after page 2 this asks for page 3. If that fails, the counter goes back to
            // 2, so the next call asks for page 3 again.
            currentPageNumber++
            getAccountTransactions(internalId, false)
        }
    }

    open fun getTransactionDetail(transactionId: String?) {
        _accountTransactionsDetailsOutput.postValue(
            ViewModelOutputUIModel.Loading
        )

        // Takes the first transaction with the same id from all loaded pages; a null id can match
        // a transaction whose id is also null.
        mTransactionsList.firstOrNull { it.transactionId == transactionId }?.let { transactionData ->
            _accountTransactionsDetailsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    getTransactionDetails(transactionData)
                )
            )
        } ?: run {
            _accountTransactionsDetailsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    null
                )
            )
        }
    }

    private fun onClearDetailDialogTransaction() {
        _accountTransactionsDetailsOutput.apply {
            value?.let {
                postValue(ViewModelOutputUIModel.Content(null))
            }
        }
    }

    abstract fun getTransactionDetails(transaction: AccountTransaction): ProductTransactionDetailData

    /**
     * Groups one page under the header that getHeaderData gives for each date. Transactions
     * without dateTime are dropped, and a header whose items all map to null still appears with an
     * empty list. Headers are ordered and told apart only by yearMonthKey, largest first.
     */
    override fun mapTransactionsListToGroups(transactions: List<AccountTransaction>): SortedMap<HD, ArrayList<PD>> {
        val map = HashMap<HD, ArrayList<PD>>()

        transactions.forEach { item ->
            val title = item.dateTime?.let { getHeaderData(it) }
            val date = item.dateTime?.let {
                it.convertToDateFormat(coreModuleDataStore, DateType.Short)
            }

            if (title != null) {
                if (!map.containsKey(title)) {
                    map[title] = arrayListOf()
                }

                mapItem(item, date)?.let {
                    map[title]?.add(it)
                }
            }
        }

        return map.toSortedMap(compareByDescending { it.yearMonthKey })
    }

    /**
     * Builds the base ProductTransactionData and casts it to PD; the method is open so a subclass
     * can build its own PD. In the accessibility text, a missing date becomes an empty string and
     * a missing value becomes 0.0.
     */
    protected open fun mapItem(item: AccountTransaction, itemDate: String?): PD? {
        return ProductTransactionData(
            transactionIcon = getTransactionIcon(
                transactionValue = item.value
            ),
            operationDate = itemDate,
            transactionDescription = item.description,
            amountFormatted = getAmountFormatted(value = item.value, currency = item.currency),
            accessibilityText = getAccessibilityText(
                item.description,
                itemDate ?: "",
                item.value ?: 0.0,
                item.currency
            ).orEmpty(),
            transactionItemId = item.transactionId
        ) as PD
    }

    protected open fun getAccountTransactions(internalId: String?, isFirstTime: Boolean) {
        // A first load restarts at page 1 and drops every loaded transaction before the request.
        if (isFirstTime) {
            currentPageNumber = 1
            mTransactionsList.clear()
        }

        // Without an id, no request is made and an error is posted; unlike postPageError, this
        // path leaves currentPageNumber unchanged.
        if (internalId == null) {
            _accountTransactionsOutput.postValue(
                ViewModelOutputUIModel.Error(
                    createError()
                )
            )
        } else {
            viewModelScope.launch {
                val atluc = AccountTransactionsListUseCase(
                    accountingService,
                    coreModuleDataStore
                )
                val accountTransactionsList = atluc.invoke(
                    AccountTransactionsListServiceInput(
                        internalId = internalId,
                        pageSize = PAGE_SIZE,
                        pageNumber = currentPageNumber
                    )
                )
                // Success reaches processResponseWithContents only when both contents and
                // totalPages are present. Null contents or a null totalPages counts as a failure,
                // and an empty list goes to processEmptyResponse.
                when (accountTransactionsList) {
                    is UseCaseResult.Success -> {
                        (accountTransactionsList.data as AccountTransactionsListOutput).let {
                            if (it.contents != null) {
                                if (it.contents?.isEmpty() == true) {
                                    processEmptyResponse(isFirstTime)
                                } else {
                                    if (it.totalPages != null) {
                                        processResponseWithContents(it.contents!!.toMutableList(), it.totalPages!!)
                                    } else {
                                        postPageError(isFirstTime)
                                    }
                                }
                            } else {
                                postPageError(isFirstTime)
                            }
                        }
                    }
                    is UseCaseResult.Error -> {
                        postPageError(isFirstTime)
                    }
                }
            }
        }
    }

    protected open fun processEmptyResponse(isFirstTime: Boolean) {
        // An empty first page posts the empty state. An empty later page posts Content with no
        // groups and the has-more flag left unchanged.
        if (isFirstTime) {
            _accountTransactionsOutput.postValue(
                ViewModelOutputUIModel.Empty(
                    createEmptyState()
                )
            )
        } else {
            _accountTransactionsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ProductTransactionsListData(
                        transactionGroups = null,
                        listHasMoreElements = listHasMoreElements
                    )
                )
            )
        }
    }

    protected open fun processResponseWithContents(
        transactionsList: List<AccountTransaction>,
        totalPages: Int
    ) {
        mTransactionsList.addAll(transactionsList)
        // Example: with totalPages 3, pages 1 and 2 leave the flag true, and page 3 sets it false,
        // which stops getMoreTransactions.
        listHasMoreElements = currentPageNumber < totalPages

        // Only the page just received is grouped, not mTransactionsList, so each Content carries
        // just the new page's groups.
        _accountTransactionsOutput.postValue(
            ViewModelOutputUIModel.Content(
                ProductTransactionsListData(
                    transactionGroups = mapTransactionsListToGroups(transactionsList),
                    listHasMoreElements = listHasMoreElements
                )
            )
        )
    }
}
