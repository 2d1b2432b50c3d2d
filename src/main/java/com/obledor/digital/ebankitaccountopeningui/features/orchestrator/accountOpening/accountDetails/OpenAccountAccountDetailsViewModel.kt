/*
 * Turns the step's parsed body and additional info into UI data for the fragment, and turns the
 * name typed by the user back into a body JSON. Output is posted, not set, on
 * _orchestratorStepOutput, so mapToOutput may run off the main thread.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.accountDetails

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OpenAccountAccountDetailsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<OpenAccountAccountDetailsBody, OpenAccountAccountDetailsAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * A null customName leaves the name field empty; a body with three group ids gives
     * numberOfGroups 3.
     */
    override fun mapToOutput() {
        OpenAccountAccountDetailsUiData(
            name = getParsedBody()?.customName,
            // Falls back to four groups when no group ids are available
            numberOfGroups = getParsedAdditionalInfo()?.groupIds?.size
                ?: 4
        ).let {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    it
                )
            )
        }
    }

    open class OpenAccountAccountDetailsUiData(
        val name: String?,
        val numberOfGroups: Int,
    ) : BaseOrchestratorStepOutput {
        /**
         * Equality compares only name and numberOfGroups, so two outputs with the same values
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountAccountDetailsUiData) return false
            return name == other.name && numberOfGroups == other.numberOfGroups
        }
    }

    /**
     * Wraps the name, even a null one, in a new body and returns parseBodyToJson's string for it.
     */
    fun getFinalResult(name: String?) = OpenAccountAccountDetailsBody(customName = name).let { body ->
        parseBodyToJson(body)
    }

}
