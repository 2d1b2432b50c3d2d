/*
 * Declares the view model behind the e-transfer history details orchestrator. It adds no state or
 * behaviour of its own and passes its five dependencies by name to OrchestratorBaseViewModel, so
 * all orchestrator work comes from the base class.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Left open, so other classes may subclass it and add behaviour.
 */
open class OrchestratorHistoryDetailsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService = orchestratorService,
    mucService = mucService,
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
)
