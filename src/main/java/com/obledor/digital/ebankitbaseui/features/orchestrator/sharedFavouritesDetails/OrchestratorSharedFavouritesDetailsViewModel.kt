/*
 * Supplies the view model type that the shared favourites details fragment passes to its
 * orchestrator base. It adds no state or logic of its own.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * It is open so it can be subclassed. All five dependencies are handed unchanged to
 * OrchestratorBaseViewModel in the same order.
 */
open class OrchestratorSharedFavouritesDetailsViewModel(
    orchestratorService: OrchestratorService,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorBaseViewModel(orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore)
