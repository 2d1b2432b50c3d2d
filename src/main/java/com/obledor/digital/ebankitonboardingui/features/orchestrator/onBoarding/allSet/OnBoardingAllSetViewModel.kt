/*
 * Builds the output of the final onboarding step. mapToOutput first clears the stored user data
 * through authManagerService and then posts an empty step output, wrapped as Content, to
 * _orchestratorStepOutput. The other dependencies are only passed on to the base view model.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.allSet

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo

open class OnBoardingAllSetViewModel(
    private val authManagerService: AuthManagerService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, OnBoardingAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    override fun mapToOutput() {
        // Clear the stored user data on reaching the all set step
        authManagerService.cleanUserData()
        // postValue hands the value to the main thread, so observers see it later rather than
        // within this call, and it always comes after the user data has been cleared.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput()))
    }

}
