/*
 * Adds no behaviour of its own. It only passes its injected services and stores to
 * OrchestratorBaseViewModel, so the orchestrator logic all lives in that base class.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class OrchestratorManageUserAccessViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
)
