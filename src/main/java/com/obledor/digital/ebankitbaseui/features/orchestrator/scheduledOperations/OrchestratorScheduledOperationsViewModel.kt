/*
 * Supplies the orchestrator base view model with its services, data store, navigation information
 * and configurations, adding no behaviour of its own.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor takes the data store second, but the base class receives it last, after the
 * configurations.
 */
class OrchestratorScheduledOperationsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
): OrchestratorBaseViewModel(orchestratorService,mucService,navigationUiInformation,coreConfigurations,coreModuleDataStore)
