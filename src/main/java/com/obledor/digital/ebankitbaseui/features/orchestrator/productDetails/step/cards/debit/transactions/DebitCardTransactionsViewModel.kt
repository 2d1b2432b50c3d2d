/*
 * Ties CardTransactionsViewModel to the base header and row data types that
 * DebitCardTransactionsFragment and its adapter work with. The four dependencies pass to the
 * parent unchanged.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.transactions

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionHeaderData
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.common.transactions.CardTransactionsViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Declares no members of its own, so list loading, paging and detail lookups all come from
 * CardTransactionsViewModel. Being open, it can be subclassed.
 */
open class DebitCardTransactionsViewModel(
    accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    CardTransactionsViewModel<ProductTransactionHeaderData, ProductTransactionData>(
        accountingService,
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    )
