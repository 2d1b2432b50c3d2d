/*
 * Builds the detail data for one saving account transaction on top of the shared account
 * transactions view model and keeps that base class's behaviour. Only getTransactionDetails is
 * overridden. It turns an AccountTransaction into ProductTransactionDetailData, including
 * formatted dates, amounts and accessibility texts.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.transactions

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
 * coreModuleDataStore and viewContext are used in the method below as members of the base class;
 * the constructor parameters are only passed on to it.
 */
open class SavingAccountTransactionsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : AccountTransactionsViewModel<ProductTransactionHeaderData, ProductTransactionData>(
    accountingService = accountingService,
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Each text field goes through toDisplay, so a null date, description or missing context is
     * handled the same way for every field.
     */
    override fun getTransactionDetails(transaction: AccountTransaction): ProductTransactionDetailData {
        // The value date becomes the statement date shown in the details, in the short format
        // taken from the core data store settings.
        val transactionValueDate = transaction.valueDateTime?.convertToDateFormat(
            coreModuleDataStore = coreModuleDataStore,
            dateType = DateType.Short
        )
        // The booking date time becomes transactionDate, in the same short format.
        val transactionDate = transaction.dateTime?.convertToDateFormat(
            coreModuleDataStore = coreModuleDataStore,
            dateType = DateType.Short
        )

        // The icon is chosen by the base class from the transaction amount alone.
        val transactionIcon = getTransactionIcon(transaction.value)

        // The header and effective amounts are formatted from the same value and currency. The
        // current balance comes from the transaction's own balance. The available balance and the
        // in-debt balance are always null for saving accounts.
        return ProductTransactionDetailData(
            transactionIcon = transactionIcon,
            statementDate = transactionValueDate.toDisplay(),
            transactionDescription = transaction.description.toDisplay(),
            headerAmountFormatted = getAmountFormatted(transaction.value, transaction.currency),
            effectiveAmountFormatted = getAmountFormatted(transaction.value, transaction.currency),
            transactionDate = transactionDate.toDisplay(),
            accessibilityHeaderValue = viewContext?.let {
                // The spoken header value uses the absolute amount, so a debit and a credit of the
                // same size read the same. Without a view context, the whole text is null before
                // toDisplay.
                it.getString(
                    R.string.accessibilityAccountDetails_transactionDetailHeaderValue,
                    transaction.value?.absoluteValue.toString(),
                    transaction.currency.toDisplay("")
                )
            }.toDisplay(),
            headerDescription = transaction.description.toDisplay(),
            accessibilityHeaderDescription = viewContext?.let {
                // The spoken description passes the raw description, not the toDisplay form used
                // for the visible header.
                it.getString(
                    R.string.accessibilityAccountDetails_transactionDetailHeaderDescription,
                    transaction.description
                )
            }.toDisplay(),
            availableBalanceFormatted = null,
            currentBalanceFormattedInDebt = null,
            currentBalanceFormatted = getAmountFormatted(transaction.balance, transaction.currency)
        )
    }

}
