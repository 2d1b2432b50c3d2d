/*
 * Turns raw transactions of type T into list rows grouped under month headers, with shared helpers
 * for subclasses. Subclasses implement mapTransactionsListToGroups and use the protected helpers
 * to build each row's header, icon, formatted amount and accessibility text. Headers act as keys
 * in a sorted map, so their equals and hashCode compare both the numeric key and the label.
 * createError and createEmptyState build the page alerts for a failed or empty load. Helpers that
 * read viewContext yield null text while no context is set.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import java.util.ArrayList
import java.util.SortedMap

/**
 * Base view model for product details transactions.
 *
 * @param navigationUiInformation the navigation ui information
 * @param coreConfigurations the core configurations
 * @param coreModuleDataStore the core data store
 */
abstract class ProductTransactionsViewModel<T, HD, PD>(
        navigationUiInformation: NavigationUiInformation,
        coreConfigurations: CoreConfigurations,
        coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)
        where HD : ProductTransactionsViewModel.ProductTransactionHeaderData, PD : ProductTransactionsViewModel.ProductTransactionData {

    /**
     * Product transaction data for list
     */
    open class ProductTransactionData(
            var transactionIcon: Int,
            var operationDate: String?,
            var transactionDescription: String?,
            var amountFormatted: String?,
            var accessibilityText: String,
            var transactionItemId: String?,
            var headerTitle: String? = null,
    ) : Serializable

    /**
     * Product transaction data for detail
     */
    open class ProductTransactionDetailData(
            var transactionIcon: Int,
            var transactionDate: String,
            var transactionDescription: String,
            var headerAmountFormatted: String,
            var effectiveAmountFormatted: String,
            var availableBalanceFormatted: String?,
            var statementDate: String,
            var accessibilityHeaderValue: String,
            var headerDescription: String,
            var accessibilityHeaderDescription: String,
            var currentBalanceFormattedInDebt: String?,
            var currentBalanceFormatted: String?,
    ) : Serializable

    /**
     * Structure for the header data
     *
     * @property yearMonthKey year and month value in long type for sorting operation
     * @property value the header value
     */
    open class ProductTransactionHeaderData(val yearMonthKey: Long, val value: String) :
            Serializable {
        /**
         * The exact class check means a subclass header never equals a base header with the same
         * fields, so the two would become separate map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ProductTransactionHeaderData
            if (yearMonthKey != other.yearMonthKey) return false
            if (value != other.value) return false
            return true
        }

        /**
         * Combines the same two fields that equals compares, so equal headers always hash alike.
         */
        override fun hashCode(): Int {
            var result = yearMonthKey.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }
    }

    /**
     * The header class shown does not implement Comparable, so a sorted map keyed by it needs a
     * comparator from whoever builds the map. listHasMoreElements travels with the groups so the
     * screen can tell whether the list is complete.
     */
    open class ProductTransactionsListData<HD : ProductTransactionHeaderData, PD : ProductTransactionData>(
            var transactionGroups: SortedMap<HD, ArrayList<PD>>?,
            var listHasMoreElements: Boolean,
    ) : Serializable

    /**
     * Each subclass decides how a T becomes a row and under which header it goes, typically
     * through getHeaderData and the other helpers below.
     */
    abstract fun mapTransactionsListToGroups(transactions: List<T>): SortedMap<HD, ArrayList<PD>>

    /**
     * The key is the parsed instant's full millisecond value, not a month start, while the label
     * holds only month and year. Because HD is erased to its bound, the safe cast performs no
     * subtype check at runtime. Null comes only when convertToDateTime yields null.
     */
    protected fun getHeaderData(dateString: String): HD? {
        return dateString.convertToDateTime()?.let {
            ProductTransactionHeaderData(
                    yearMonthKey = it.millis,
                    value = it.toString(GROUP_DATE_FORMAT)
            )
        } as? HD
    }

    /**
     * Chooses the icon by sign: -5.0 gives the outcome icon, 12.5 gives the income icon, and both
     * 0.0 and null give the neutral account-transactions icon.
     */
    protected fun getTransactionIcon(transactionValue: Double?): Int =
            when {
                transactionValue != null -> {
                    when {
                        transactionValue < 0 -> {
                            R.drawable.ic_tr_other_outcome
                        }

                        transactionValue > 0 -> {
                            R.drawable.ic_tr_other_income
                        }

                        else -> {
                            R.drawable.ic_tr_other_account_transactions
                        }
                    }
                }

                else -> {
                    R.drawable.ic_tr_other_account_transactions
                }
            }

    /**
     * Formatting, including null value or currency, is left to the formatToDisplay extension,
     * which reads its settings from the core data store.
     */
    protected fun getAmountFormatted(value: Double?, currency: String?) =
            value.formatToDisplay(
                    coreModuleDataStore = coreModuleDataStore,
                    currencyCode = currency,
            )

    /**
     * Fills the four string placeholders in order. A null description or currency becomes an empty
     * string, and the amount is the raw Double text, so -12.5 reads "-12.5" with no currency
     * formatting. Without a viewContext the result passes through toDisplay from null.
     */
    protected fun getAccessibilityText(description: String?, date: String, amount: Double, currency: String?): String? =
            this.viewContext?.getString(
                    R.string.accessibilityProducts_cardsDetailsTransactionItem,
                    description.toDisplay(""),
                    date,
                    amount.toString(),
                    currency.toDisplay("")
            ).toDisplay()

    /**
     * The error alert has no title; the same general message serves as both visible text and
     * accessibility text.
     */
    protected fun createError() = EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_error,
            titleText = null,
            messageText = this.viewContext?.getString(R.string.general_errorMessage),
            messageAccessibilityText = this.viewContext?.getString(R.string.general_errorMessage)
    )

    /**
     * The empty state reuses one string for both title and message.
     */
    protected fun createEmptyState() = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleText = this.viewContext
                    ?.getString(R.string.products_transactionEmptyStateMessage),
            messageText = this.viewContext
                    ?.getString(R.string.products_transactionEmptyStateMessage),
    )

    companion object {
        // Five pattern letters request the full month name, followed by a four-digit year, as the
        // header label.
        private const val GROUP_DATE_FORMAT = "MMMMM yyyy"
    }
}
