/*
 * Supplies the view model type for the pending details screen. It adds no members and passes its
 * navigation, configuration and data store dependencies straight to GenericDetailsViewModel.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel

open class DetailsPendingViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : GenericDetailsViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)
