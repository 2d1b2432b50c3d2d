package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.saveForLater

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The OrchestratorStepBaseViewModel for the [OpenAccountSaveForLaterFragment].
 */
open class OpenAccountSaveForLaterViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) :
    OrchestratorStepBaseViewModel<BaseBody, OpenAccountSaveForLaterAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * UI output of the save for later step.
     */
    open class OpenAccountSaveForLaterUiData(
        val numberOfGroups: Int
    ) : BaseOrchestratorStepOutput {
        /**
         * Equality depends only on numberOfGroups.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountSaveForLaterUiData) return false
            return numberOfGroups == other.numberOfGroups
        }
    }

    /**
     * Maps the data collected from the inputs to an output
     * model to be posted to the step result pathway.
     */
    override fun mapToOutput() {

        // Falls back to 4 groups when no group IDs are provided
        val numberOfGroups = getParsedAdditionalInfo()?.groupIds?.size ?: 4
        // The fallback applies only when the info or its list is null. An empty list gives 0
        // groups.
        val outputData = OpenAccountSaveForLaterUiData(numberOfGroups)

        // The group count is wrapped as content and posted, and the fragment reads it as the body
        // passed to setupUI.
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                outputData
            )
        )

    }
}
