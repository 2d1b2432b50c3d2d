/*
 * Has no logic of its own. It takes five dependencies and passes them to
 * OrchestratorBaseViewModel, whose class the fragment names in its constructor.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class OrchestratorOngoingApplicationsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
}
