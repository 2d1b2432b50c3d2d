/*
 * Common view-model type for the orchestrator step fragments. It adds no members of its own and
 * only forwards core configurations, the module data store and navigation information to
 * EbkBaseViewModel.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class ApiAuthenticationOrchestratorStepBaseViewModel(
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

}
