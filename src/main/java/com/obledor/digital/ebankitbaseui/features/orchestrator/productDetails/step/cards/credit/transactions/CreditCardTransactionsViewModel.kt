/*
 * Gives the shared card transactions view model the generic header and row data types that the
 * credit card transactions fragment and its sticky adapter work with, without adding any behaviour
 * of its own.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.transactions

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.common.transactions.CardTransactionsViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Every constructor argument is passed unchanged to CardTransactionsViewModel. The fragment hands
 * this class to its base by reference, and because the class is open, a subclass can override
 * inherited members.
 */
open class CreditCardTransactionsViewModel(
    accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : CardTransactionsViewModel<ProductTransactionsViewModel.ProductTransactionHeaderData,
        ProductTransactionsViewModel.ProductTransactionData>(
    accountingService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
