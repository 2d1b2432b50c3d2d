/*
 * Loads a card's transactions one page at a time and publishes them for display as groups under
 * headers. getInitialTransactionsList and getMoreTransactions set the page number and call
 * getCardTransactions, which runs CardTransactionsListUseCase in viewModelScope and sends the
 * result to processEmptyResponse, processResponseWithContents or postPageError. Every loaded
 * transaction is also kept in mTransactionsList, so getTransactionDetail can find one without a
 * network call. List results go out on cardTransactionsOutput and detail results on
 * cardTransactionsDetailsOutput.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.common.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CardTransaction
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.CardTransactionsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.cards.CardTransactionsListUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionDetailData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionsListData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.util.SortedMap

import kotlin.collections.toMutableList
import kotlin.collections.toSortedMap
import kotlin.comparisons.compareByDescending
import kotlin.math.absoluteValue

import kotlinx.coroutines.launch

abstract class CardTransactionsViewModel<HD : ProductTransactionHeaderData, PD : ProductTransactionData>(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductTransactionsViewModel<CardTransaction, HD, PD>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Carries Content, Empty or Error results for the list; each Content holds only the groups
     * built from the newest page.
     */
    protected val _cardTransactionsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ProductTransactionsListData<HD, PD>, EbkPageAlertData, EbkPageAlertData>>()

    @Suppress("MemberVisibilityCanBePrivate")
    val cardTransactionsOutput: LiveData<ViewModelOutputUIModel<ProductTransactionsListData<HD, PD>, EbkPageAlertData, EbkPageAlertData>> =
        _cardTransactionsOutput

    /**
     * Detail results use wildcard types, so one stream can carry Loading, Content with a detail,
     * or Content(null).
     */
    protected val _cardTransactionsDetailsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    @Suppress("MemberVisibilityCanBePrivate")
    val cardTransactionsDetailsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _cardTransactionsDetailsOutput

    /**
     * Page numbers start at 1; getMoreTransactions raises this before a request and postPageError
     * lowers it again when that request fails.
     */
    @Suppress("PropertyName")
    protected var currentPageNumber: Int = 1

    /**
     * Starts true so the first getMoreTransactions call can go ahead, and is set again only when a
     * page with contents arrives.
     */
    @Suppress("PropertyName")
    protected var listHasMoreElements: Boolean = true

    /**
     * Holds every transaction from every page loaded since the last first-time load;
     * getTransactionDetail searches this list.
     */
    @Suppress("PropertyName")
    protected var mTransactionsList = arrayListOf<CardTransaction>()

    protected open fun getCardTransactions(internalId: String?, isFirstTime: Boolean) {
        // A first-time load starts over from page 1 and forgets the earlier pages, so the details
        // lookup only sees the new results.
        if (isFirstTime) {
            currentPageNumber = 1
            mTransactionsList.clear()
        }

        // The check runs after the reset, so a first-time call with a null id still clears the
        // list before posting the error.
        if (internalId == null) {
            _cardTransactionsOutput.postValue(
                ViewModelOutputUIModel.Error(
                    createError()
                )
            )
            return
        }

        // The page number is read inside the coroutine when the service input is built, so it uses
        // the value that is current when the coroutine runs.
        viewModelScope.launch {
            when (val result = CardTransactionsListUseCase(
                accountingService,
                coreModuleDataStore
            ).invoke(
                CardTransactionsListServiceInput(
                    internalId,
                    PAGE_SIZE,
                    currentPageNumber
                )
            )) {
                is UseCaseResult.Success -> {
                    result.data.let {
                        val responseTransactionsList = it.contents
                        val totalPages = it.totalPages

                        // A missing contents list counts as a failed page, while an empty list is
                        // handled as a valid empty result.
                        if (responseTransactionsList == null) {
                            postPageError(isFirstTime)
                        } else {
                            if (responseTransactionsList.isEmpty()) {
                                processEmptyResponse(isFirstTime)
                            } else {
                                // totalPages is needed to work out listHasMoreElements, so a page
                                // with contents but no page count is treated as an error.
                                if (totalPages == null) {
                                    postPageError(isFirstTime)
                                } else {
                                    processResponseWithContents(
                                        responseTransactionsList.toMutableList(),
                                        currentPageNumber,
                                        totalPages
                                    )
                                }
                            }
                        }
                    }
                }

                is UseCaseResult.Error -> {
                    postPageError(isFirstTime)
                }
            }
        }
    }

    /**
     * An empty first page shows the empty state; an empty later page posts Content with no groups
     * and leaves listHasMoreElements unchanged.
     */
    protected open fun processEmptyResponse(isFirstTime: Boolean) {
        if (isFirstTime) {
            _cardTransactionsOutput.postValue(
                ViewModelOutputUIModel.Empty(
                    createEmptyState()
                )
            )
        } else {
            _cardTransactionsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ProductTransactionsListData(
                        null,
                        listHasMoreElements
                    )
                )
            )
        }
    }

    /** Posts the error of a failed request; a later page's number is rolled back, so that page is asked for again. */
    private fun postPageError(isFirstTime: Boolean) {
        // For example, if page 3 fails the counter goes back to 2, so the next getMoreTransactions
        // asks for page 3 again.
        if (!isFirstTime) currentPageNumber -= 1
        _cardTransactionsOutput.postValue(ViewModelOutputUIModel.Error(createError()))
    }

    /**
     * The currentPageNumber parameter shadows the field and holds the number of the page that was
     * just loaded.
     */
    protected open fun processResponseWithContents(
        transactionsList: MutableList<CardTransaction>,
        currentPageNumber: Int,
        totalPages: Int
    ) {
        mTransactionsList.addAll(transactionsList)
        // For example, page 3 of 3 sets this to false, and getMoreTransactions then stops asking
        // for pages.
        listHasMoreElements = currentPageNumber < totalPages
        // Only the new page's transactions are grouped and posted; the accumulated list is not
        // sent again.
        _cardTransactionsOutput.postValue(
            ViewModelOutputUIModel.Content(
                ProductTransactionsListData(
                    mapTransactionsListToGroups(transactionsList),
                    listHasMoreElements
                )
            )
        )
    }

    /**
     * Both dates use the short format. Header and effective amounts come from the same amount and
     * currency, and the balance fields stay null.
     */
    protected open fun mapToTransactionDetailsData(transaction: CardTransaction): ProductTransactionDetailData {
        val formattedTransactionDate = transaction.date.convertToDateFormat(
            coreModuleDataStore = coreModuleDataStore,
            dateType = DateType.Short
        )

        val formattedTransactionValueDate = transaction.valueDate.convertToDateFormat(
            coreModuleDataStore = coreModuleDataStore,
            dateType = DateType.Short
        )

        // The spoken amount uses the absolute value, so -12.5 is read as "12.5", followed by the
        // currency or an empty string when there is none.
        return ProductTransactionDetailData(
            transactionIcon = getTransactionIcon(transaction.amount),
            transactionDate = formattedTransactionDate.toDisplay(),
            transactionDescription = transaction.description.toDisplay(),
            headerAmountFormatted = getAmountFormatted(transaction.amount, transaction.currency),
            effectiveAmountFormatted = getAmountFormatted(transaction.amount, transaction.currency),
            availableBalanceFormatted = null,
            statementDate = formattedTransactionValueDate.toDisplay(),
            accessibilityHeaderValue = viewContext?.getString(
                R.string.accessibilityProducts_transactionDetailsAmount,
                transaction.amount.absoluteValue.toString(),
                transaction.currency.toDisplay("")
            ).toDisplay(),
            headerDescription = transaction.description.toDisplay(),
            accessibilityHeaderDescription = transaction.description.toDisplay(""),
            currentBalanceFormattedInDebt = null,
            currentBalanceFormatted = null
        )
    }

    /**
     * Starts a first-time load, which resets paging and the cached list.
     */
    open fun getInitialTransactionsList(internalId: String?) {
        getCardTransactions(internalId, true)
    }

    /**
     * Does nothing once the last page has loaded; otherwise it moves to the next page before the
     * request is made.
     */
    open fun getMoreTransactions(internalId: String?) {
        if (listHasMoreElements) {
            currentPageNumber += 1
            getCardTransactions(internalId, false)
        }
    }

    /*
    * This method filters the list of transactions to get the details of the transaction with the passed transactionId
    * */
    open fun getTransactionDetail(transactionId: String?) {
        // Loading is posted first, so observers see a loading state before the result that
        // follows.
        _cardTransactionsDetailsOutput.postValue(ViewModelOutputUIModel.Loading)
        // Only transactions from pages already loaded can be found; a null transactionId matches a
        // transaction whose id is also null.
        mTransactionsList.find { it.transactionId == transactionId }?.let {
            _cardTransactionsDetailsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    mapToTransactionDetailsData(it)
                )
            )
        } ?: run {
            // An unknown id posts Content(null) rather than an Error.
            _cardTransactionsDetailsOutput.postValue(ViewModelOutputUIModel.Content(null))
        }
    }

    /**
     * Groups transactions under the header that getHeaderData returns for each date, and skips any
     * transaction whose header is null.
     */
    override fun mapTransactionsListToGroups(transactions: List<CardTransaction>): SortedMap<HD, ArrayList<PD>> {
        // Grouping relies on the header type's equals and hashCode, so equal headers share one
        // list, and transactions keep their input order inside it.
        val map: HashMap<HD, ArrayList<PD>> = hashMapOf()

        for (index in transactions.indices) {
            val item = transactions[index]
            val year = getHeaderData(item.date)
            val formattedIntervalDate = item.date.convertToDateFormat(
                coreModuleDataStore = coreModuleDataStore,
                dateType = DateType.Short
            )

            year?.apply {
                if (map[this] == null) {
                    map[this] = arrayListOf()
                }

                // The same short formatted date that the list row shows is passed to mapItem.
                val mappedItem = mapItem(item, formattedIntervalDate)
                mappedItem?.apply {
                    map[year]?.add(mappedItem)
                }
            }
        }

        // Groups are ordered by yearMonthKey from highest to lowest; the comparator looks only at
        // that key, so headers with equal keys count as one entry in the sorted map.
        return map.toSortedMap(compareByDescending {
            it.yearMonthKey
        })
    }

    /**
     * Builds the list row from the item's description, formatted amount, icon and id; the
     * accessibility text falls back to "" when the date is missing or no text is returned.
     */
    protected open fun mapItem(item: CardTransaction, itemDate: String?): PD {
        // The cast to PD is unchecked: PD is erased at runtime, so nothing here checks that a
        // ProductTransactionData really is a PD.
        @Suppress("UNCHECKED_CAST") return ProductTransactionData(
            transactionIcon = getTransactionIcon(item.amount),
            operationDate = itemDate,
            transactionDescription = item.description,
            amountFormatted = getAmountFormatted(item.amount, item.currency),
            accessibilityText = getAccessibilityText(
                item.description,
                itemDate ?: "",
                item.amount,
                item.currency
            ).orEmpty(),
            transactionItemId = item.transactionId
        ) as PD
    }

    companion object {
        /**
         * The number of transactions asked for in each page request.
         */
        private const val PAGE_SIZE = 20
    }
}
