/*
 * Builds the detail data for a single loan account transaction from an AccountTransaction. Loading
 * and everything else come from the shared AccountTransactionsViewModel, which receives the
 * accounting service, navigation information, configurations and data store.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.common.transactions.AccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionDetailData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlin.math.absoluteValue

/**
 * Overrides only how one transaction's detail data is assembled and inherits the rest of its
 * behaviour from AccountTransactionsViewModel.
 */
open class LoanAccountTransactionsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : AccountTransactionsViewModel<ProductTransactionHeaderData, ProductTransactionData>(
    accountingService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Both the header amount and the effective amount are the transaction value formatted with its
     * currency. The available balance uses the transaction balance instead, and both
     * current-balance fields are left null.
     */
    override fun getTransactionDetails(transaction: AccountTransaction): ProductTransactionDetailData {
        // The transaction date comes from valueDateTime and the statement date from dateTime, both
        // in the short date type. A missing date stays null and is passed through toDisplay when
        // it is set below.
        val dateFormatted = transaction.valueDateTime?.let { it.convertToDateFormat(coreModuleDataStore, DateType.Short) }
        val datetimeFormatted = transaction.dateTime?.let { it.convertToDateFormat(coreModuleDataStore, DateType.Short) }
        // The accessibility header value uses the absolute amount, so a value of -120.5 is read as
        // 120.5 followed by the currency. Both accessibility strings need viewContext, so without
        // it they fall back to what toDisplay returns for null.
        return ProductTransactionDetailData(
            transactionDescription = transaction.description.toDisplay(),
            headerAmountFormatted = getAmountFormatted(
                transaction.value,
                transaction.currency
            ),
            effectiveAmountFormatted = getAmountFormatted(
                transaction.value,
                transaction.currency
            ),
            transactionDate = dateFormatted.toDisplay(),
            statementDate = datetimeFormatted.toDisplay(),
            transactionIcon = getTransactionIcon(transaction.value),
            accessibilityHeaderValue = viewContext?.getString(
                R.string.accessibilityAccountDetails_transactionDetailHeaderValue,
                transaction.value?.absoluteValue.toString(),
                transaction.currency.toDisplay("")
            ).toDisplay(),
            headerDescription = transaction.description.toDisplay(),
            accessibilityHeaderDescription = viewContext?.getString(
                R.string.accessibilityAccountDetails_transactionDetailHeaderDescription,
                transaction.description
            ).toDisplay(),
            availableBalanceFormatted = getAmountFormatted(
                transaction.balance,
                transaction.currency
            ),
            currentBalanceFormattedInDebt = null,
            currentBalanceFormatted = null
        )
    }
}
