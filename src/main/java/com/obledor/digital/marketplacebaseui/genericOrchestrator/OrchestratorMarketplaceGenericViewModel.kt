/*
 * Gives the generic marketplace orchestrator fragment a view model type that the base fragment can
 * look up by class. All behaviour comes from OrchestratorBaseViewModel.
 */
package com.obledor.digital.marketplacebaseui.genericOrchestrator

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor order differs from the base: coreModuleDataStore is taken second but passed
 * last, so keep both orders in step when adding parameters.
 */
class OrchestratorMarketplaceGenericViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
): OrchestratorBaseViewModel(orchestratorService,mucService,navigationUiInformation, coreConfigurations, coreModuleDataStore)
