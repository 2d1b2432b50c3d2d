/*
 * Adds nothing to GenericDetailsViewModel: it passes navigation UI information, core
 * configurations and the core data store straight through, giving DetailsHistoryFragment a
 * distinct open type to name as its view model class.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel

open class DetailsHistoryViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : GenericDetailsViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)
{
}
