/*
 * Holds the step state for the start wizard and adds one action to the shared orchestrator view
 * model. That action writes a single flag into the core data store. The fragment sets the flag on
 * app recreation and clears it when the ResultPage step completes.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OrchestratorWizardViewModel(
    orchestratorService: OrchestratorService,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * The same value goes into two stores: isStartWizardActive on userInformation and
     * loginDetailsCleaned on sessionManagerStore.
     */
    fun setStartWizardStatus(startWizardActive: Boolean) {
        coreModuleDataStore.userInformation.isStartWizardActive = startWizardActive
        coreModuleDataStore.sessionManagerStore.loginDetailsCleaned = startWizardActive
    }
}
