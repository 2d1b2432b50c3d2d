/*
 * Adds no behaviour to OrchestratorBaseViewModel; it only takes the services, data store,
 * navigation information and configurations and forwards them, passing the data store last to the
 * base constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Declared open so it can be subclassed. OrchestratorFavouritesListFragment names this class as
 * its view model type.
 */
open class OrchestratorFavouritesListViewModel(
        orchestratorService: OrchestratorService,
        coreModuleDataStore: CoreModuleDataStore,
        mucService: MucService,
        navigationUiInformation: NavigationUiInformation,
        coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore)
