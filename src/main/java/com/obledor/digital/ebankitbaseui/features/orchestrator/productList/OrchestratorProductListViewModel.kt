/*
 * Declares the view model for the product list screen. It adds no state or methods. All of its
 * behaviour comes from OrchestratorBaseViewModel, which receives the orchestrator, user service,
 * navigation, configuration and data store dependencies.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The parameters arrive in one order and are forwarded in another: mucService moves to second
 * place and coreModuleDataStore to last, to fit the base constructor. Each argument has a distinct
 * type, so a wrong order fails to compile.
 */
open class OrchestratorProductListViewModel(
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
