/*
 * Supplies the pending-details screen's view model by passing its five injected dependencies to
 * the shared orchestrator base view model, adding no behaviour of its own. The base constructor
 * takes the data store last, so the arguments are reordered on the way through.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class OrchestratorPendingDetailsViewModel(
	orchestratorService: OrchestratorService,
	coreModuleDataStore: CoreModuleDataStore,
	mucService: MucService,
	navigationUiInformation: NavigationUiInformation,
	coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
	orchestratorService,
	mucService,
	navigationUiInformation,
	coreConfigurations,
	coreModuleDataStore
)
