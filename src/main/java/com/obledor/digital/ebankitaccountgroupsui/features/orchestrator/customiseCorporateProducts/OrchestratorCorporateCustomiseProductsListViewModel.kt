/*
 * Gives the customise products list fragment its view model type. It only forwards the
 * orchestrator, MUC and navigation services, the core configurations and the data store to the
 * base view model, with no state or behaviour of its own.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The base constructor takes the data store last, not second as here, so the arguments are
 * reordered when forwarded.
 */
class OrchestratorCorporateCustomiseProductsListViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore)
