/*
 * Turns the step's parsed CampaignBody into WizardCampaignData and publishes it through
 * _orchestratorStepOutput. While mapping, it also writes login and wizard state into the stored
 * user information. getFinalResult serializes the parsed body back to JSON for the fragment's
 * getData. setFlagToUpdateThemeFromStartWizardChanges marks the stored user info so the theme gets
 * updated when the user finishes.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.campaign.objects.CampaignData
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class WizardCampaignsViewModel constructor(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<CampaignBody, CampaignAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    open class WizardCampaignData(
        var flagIsFirstLogin: Boolean,
        var campaignContentData: CampaignData?
    ) : BaseOrchestratorStepOutput

    /**
     * With a parsed body, Content carrying the data is posted. Without one, the run branch clears
     * isSuccess and yields null, so Error(true) is posted instead.
     */
    override fun mapToOutput() {
        var isSuccess = true

        val wizardDataCampaigns: WizardCampaignData? =
            getParsedBody()?.let { body ->
                val flagIsFirstLogin = body.flagIsFirstLogin

                // These writes happen during mapping, before any output is posted. They copy the
                // first-login flag from the body, mark the wizard inactive and clear recreatedApp.
                coreModuleDataStore.userInformation
                    .apply {
                        isFirstTimeLogin = flagIsFirstLogin
                        isStartWizardActive = false
                        recreatedApp = false
                    }

                // campaignContentData stays null because the fragment's campaign widget loads the
                // campaigns itself.
                WizardCampaignData(
                    flagIsFirstLogin = flagIsFirstLogin,
                    campaignContentData = null
                )
            } ?: run {
                isSuccess = false
                null
            }

        if (wizardDataCampaigns != null && isSuccess) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(wizardDataCampaigns))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * This needs a parsed body; with none, !! throws a NullPointerException.
     */
    fun getFinalResult(): String {
        return getParsedBody()!!.let {
            parseBodyToJson(it)
        }
    }

    /**
     * The fragment calls this from the finish button before it executes the orchestrator.
     */
    fun setFlagToUpdateThemeFromStartWizardChanges(){
        coreModuleDataStore.userInformation.updateThemeFromStartWizardChanges =
            true

    }
}
