/*
 * Supplies the view model used by both operation-details fragments; it adds no behaviour of its
 * own and only forwards its dependencies to OrchestratorBaseViewModel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The base constructor takes the data store last, so the arguments are passed in a different order
 * from these parameters.
 */
open class OrchestratorOperationDetailsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(orchestratorService,mucService,navigationUiInformation,coreConfigurations,coreModuleDataStore)
