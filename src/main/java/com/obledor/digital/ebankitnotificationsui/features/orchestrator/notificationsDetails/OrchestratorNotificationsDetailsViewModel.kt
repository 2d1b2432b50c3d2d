/*
 * View model for the notification-details orchestrator. It adds no behaviour of its own and passes
 * its five dependencies unchanged to OrchestratorBaseViewModel, which holds all the logic.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Declared open so a subclass can add behaviour. The host fragment names this class as its
 * viewModelClass.
 */
open class OrchestratorNotificationsDetailsViewModel(
    orchestratorService: OrchestratorService,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorBaseViewModel(
    orchestratorService = orchestratorService,
    mucService = mucService,
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore,
)
