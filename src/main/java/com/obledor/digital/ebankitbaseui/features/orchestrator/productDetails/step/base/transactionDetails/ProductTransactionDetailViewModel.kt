/*
 * Declares the view model type used by the transaction detail dialog; it only passes its three
 * dependencies to EbkBaseViewModel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactionDetails

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Declared open so it can be subclassed; it has no body or state of its own.
 */
open class ProductTransactionDetailViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)
