/*
 * Gives the secure messages orchestrator its own view model type. The type adds no members and
 * takes all its behaviour from OrchestratorBaseViewModel. The fragment names this class to obtain
 * its view model.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The base constructor takes the same services in a different order, so mucService is passed
 * second and coreModuleDataStore last.
 */
class OrchestratorSecureMessagesViewModel(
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
    coreModuleDataStore
)
