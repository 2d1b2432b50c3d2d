/*
 * Supplies the view model for the contact-details orchestrator, adding no behaviour of its own and
 * handing every injected service to OrchestratorBaseViewModel.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Parameter order differs from the base: coreModuleDataStore is taken second but passed last, so
 * positional construction must follow this signature.
 */
open class OrchestratorDetailsViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,

    mucService : MucService,
    navigationUiInformation:NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
