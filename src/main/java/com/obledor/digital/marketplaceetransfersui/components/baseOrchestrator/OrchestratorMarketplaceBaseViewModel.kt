/*
 * Connects the marketplace e-transfer screens to the shared orchestrator base view model. It adds
 * no behaviour of its own and only forwards its five dependencies.
 */
package com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor lists its parameters in a different order from the base call. The named
 * arguments keep each value matched to its base parameter, so reordering either list changes
 * nothing.
 */
class OrchestratorMarketplaceBaseViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations : CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService = orchestratorService,
    mucService = mucService,
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
)
