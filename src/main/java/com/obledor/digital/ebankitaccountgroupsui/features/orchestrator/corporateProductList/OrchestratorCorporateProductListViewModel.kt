/*
 * Backs the corporate product list fragment, which creates this ViewModel by its class. It adds no
 * members of its own and takes all its behaviour from OrchestratorBaseViewModel. It is open, so
 * subclasses can extend it.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor takes the data store second, but it passes the data store last to the base
 * class.
 */
open class OrchestratorCorporateProductListViewModel(
    orchestratorService: OrchestratorService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
    ): OrchestratorBaseViewModel(orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore){

}
