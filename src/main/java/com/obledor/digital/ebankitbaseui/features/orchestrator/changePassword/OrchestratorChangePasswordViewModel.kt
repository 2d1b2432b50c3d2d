/*
 * Gives the change-password flow its own view model type by forwarding the five injected
 * dependencies to the orchestrator base view model. It adds no state or behaviour, so all flow
 * handling comes from the base class.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The base receives these arguments in a different order than this constructor declares them, so
 * keep the mapping by name when editing.
 */
class OrchestratorChangePasswordViewModel(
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
) {

}
