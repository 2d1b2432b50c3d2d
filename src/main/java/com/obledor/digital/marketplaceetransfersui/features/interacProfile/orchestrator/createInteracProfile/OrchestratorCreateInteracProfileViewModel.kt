/*
 * Provides the orchestrator view model for the create-profile flow and adds no logic of its own.
 * It forwards the five injected services to OrchestratorBaseViewModel, placing the data store last
 * to match the base constructor's order.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OrchestratorCreateInteracProfileViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation:  NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore
)
