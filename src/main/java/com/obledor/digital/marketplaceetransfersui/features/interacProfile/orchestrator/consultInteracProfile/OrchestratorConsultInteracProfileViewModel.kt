/*
 * Orchestrator view model for this flow that adds no behaviour to OrchestratorBaseViewModel and
 * only forwards its five dependencies. The two lists use different orders: coreModuleDataStore is
 * taken second here but passed last to the base constructor. Callers that build it by position
 * must follow this constructor's order.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OrchestratorConsultInteracProfileViewModel(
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
    coreModuleDataStore,
)
