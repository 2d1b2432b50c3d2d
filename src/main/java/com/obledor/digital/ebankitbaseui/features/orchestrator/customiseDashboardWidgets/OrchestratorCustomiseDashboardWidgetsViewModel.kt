/*
 * Gives the orchestrator flow its view model and adds no behaviour of its own: the five
 * dependencies it receives are handed straight to OrchestratorBaseViewModel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class OrchestratorCustomiseDashboardWidgetsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
) : OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
