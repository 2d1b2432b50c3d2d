/*
 * Supplies the contacts-list orchestrator's view model by passing its five injected dependencies
 * straight to OrchestratorBaseViewModel, with no state or behaviour of its own.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * mucService and coreConfigurations are passed by position between named arguments, so they must
 * stay in the slots the base constructor declares for them.
 */
class OrchestratorContactsListViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) :
    OrchestratorBaseViewModel(
        orchestratorService = orchestratorService, mucService,
        navigationUiInformation = navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore = coreModuleDataStore
    )
