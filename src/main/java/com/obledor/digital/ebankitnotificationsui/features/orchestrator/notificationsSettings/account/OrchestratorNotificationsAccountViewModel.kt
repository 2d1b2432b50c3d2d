/*
 * ViewModel for the account notification settings orchestrator; it adds no behaviour of its own
 * and only forwards its five injected dependencies to OrchestratorBaseViewModel.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The parameter order differs from the base class: coreModuleDataStore is second here but is
 * passed last, so a change to either signature must keep this mapping.
 */
internal class OrchestratorNotificationsAccountViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore)
