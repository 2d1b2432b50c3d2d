/*
 * Maps one current-account transaction into the detail model shown for that transaction, using the
 * inherited getAmountFormatted for amounts and the data store's short date format for dates. Other
 * transaction work comes from AccountTransactionsViewModel, which gets all four dependencies.
 * Accessibility strings are built only while viewContext is set.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions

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
 * Keeps accountingService in a private property of its own as well as passing it to the base
 * class.
 */
open class CurrentAccountTransactionsViewModel(
        private val accountingService: AccountingService,
        navigationUiInformation: NavigationUiInformation,
        coreConfigurations: CoreConfigurations,
        coreModuleDataStore: CoreModuleDataStore
) :
        AccountTransactionsViewModel<ProductTransactionHeaderData, ProductTransactionData>(
                accountingService,
                navigationUiInformation,
                coreConfigurations,
                coreModuleDataStore
        ) {

    /**
     * The header amount and the effective amount both come from transaction.value, and the current
     * balance comes from transaction.balance. Available balance and the balance in debt are left
     * null. The statement date uses valueDateTime, while the transaction date uses dateTime, so
     * the two can differ. The accessibility value drops the sign of the amount, so a debit and a
     * credit of the same size are read out alike. If viewContext is null, getString is not called
     * and toDisplay receives null for both accessibility fields.
     */
    override fun getTransactionDetails(transaction: AccountTransaction): ProductTransactionDetailData =
            ProductTransactionDetailData(
                    transactionIcon = getTransactionIcon(transaction.value),
                    statementDate = transaction.valueDateTime
                            ?.convertToDateFormat(coreModuleDataStore, DateType.Short)
                            .toDisplay(),
                    transactionDescription = transaction.description
                            .toDisplay(),
                    headerAmountFormatted = getAmountFormatted(transaction.value, transaction.currency),
                    effectiveAmountFormatted = getAmountFormatted(transaction.value, transaction.currency),
                    availableBalanceFormatted = null,
                    currentBalanceFormattedInDebt = null,
                    currentBalanceFormatted = getAmountFormatted(transaction.balance, transaction.currency),
                    transactionDate = transaction.dateTime
                            ?.convertToDateFormat(coreModuleDataStore, DateType.Short)
                            .toDisplay(),
                    accessibilityHeaderValue = viewContext?.getString(
                            R.string.accessibilityAccountDetails_transactionDetailHeaderValue,
                            transaction.value?.absoluteValue.toString(),
                            transaction.currency.toDisplay("")
                    ).toDisplay(),
                    headerDescription = transaction.description
                            .toDisplay(),
                    accessibilityHeaderDescription = viewContext?.getString(
                            R.string.accessibilityAccountDetails_transactionDetailHeaderDescription,
                            transaction.description
                    ).toDisplay()
            )
}
