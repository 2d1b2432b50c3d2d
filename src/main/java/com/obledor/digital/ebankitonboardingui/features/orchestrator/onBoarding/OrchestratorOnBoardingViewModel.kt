/*
 * Supplies the onboarding fragment's view model, adding no behavior to OrchestratorBaseViewModel
 * beyond a transaction id constant.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The data store arrives second here but is handed to the base constructor last; the other four
 * keep their relative order.
 */
open class OrchestratorOnBoardingViewModel(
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
) {
    companion object{
        const val ON_BOARDING_TRANSACTION_ID = 47
    }
}
