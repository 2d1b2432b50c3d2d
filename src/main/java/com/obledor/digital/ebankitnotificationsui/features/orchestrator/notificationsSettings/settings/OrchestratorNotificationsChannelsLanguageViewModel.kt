/*
 * View model that adds no state or behaviour of its own; it only receives the orchestrator, data
 * store, mucService, navigation and configuration dependencies and hands them to
 * OrchestratorBaseViewModel.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The base constructor takes the same five dependencies in a different order, with
 * coreModuleDataStore last, and the arguments are passed by position in that order.
 */
class OrchestratorNotificationsChannelsLanguageViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
