/*
 * Account-opening orchestrator ViewModel with no logic of its own: it hands the orchestrator and
 * MUC services, navigation information, core configurations and data store to
 * OrchestratorBaseViewModel, whose constructor takes coreModuleDataStore last although this class
 * receives it second.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Declared open, so subclasses may override inherited behaviour.
 */
open class OrchestratorOpenAccountViewModel(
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
)
