/*
 * Backs the already-registered step, which collects no user data and so reports only an empty
 * result to the orchestrator.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.alreadyRegistered

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class OnBoardingAlreadyRegisteredViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Posts a Content state wrapping a new BaseEmptyOrchestratorStepOutput; postValue can be
     * called from any thread, observers receive the value later on the main thread, and only the
     * latest is kept if several posts arrive before delivery.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                BaseEmptyOrchestratorStepOutput()
            )
        )
    }
}
