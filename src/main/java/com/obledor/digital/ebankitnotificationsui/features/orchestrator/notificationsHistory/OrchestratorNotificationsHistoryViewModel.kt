/*
 * Supplies the notifications-history fragment with a view model that adds nothing of its own.
 * Every dependency is handed unchanged to OrchestratorBaseViewModel, which carries all
 * orchestrator behaviour.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor parameters are plain arguments, not properties, so they are reachable only
 * through the base class.
 */
class OrchestratorNotificationsHistoryViewModel(
    orchestratorService: OrchestratorService,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
): OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
