/*
 * Produces the output of the closing onboarding step. When mapToOutput runs, it clears user data
 * through AuthManagerService and then publishes an empty step output as content. The other
 * constructor dependencies go straight to the base view model.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.almostThere

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo

internal open class OnBoardingAlmostThereViewModel(
    private val authManagerService: AuthManagerService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, OnBoardingAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Clearing runs before postValue, so when observers receive the output the user data is
     * already gone. postValue lets this run off the main thread, and LiveData delivers the value
     * on the main thread.
     */
    override fun mapToOutput() {
        authManagerService.cleanUserData()
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput()))
    }
}
