/*
 * Turns the parsed body of an orchestrator step, a LabelGroupList, into content for the profile
 * detail screen. mapToOutput first stores the result of getParsedBody in parsedBody.
 * privateMapToOutput then wraps that body in InteracProfileDetailScreenData and
 * InteracProfileDetailInputFormData and posts it as ViewModelOutputUIModel.Content. If the body is
 * null, nothing is posted.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.Field

import java.io.Serializable

class ConsultInteracProfileViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<LabelGroupList, BaseAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * Only mapToOutput sets this, so it stays null until that call; while it is null,
     * privateMapToOutput skips posting.
     */
    private var parsedBody: LabelGroupList? = null

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }


    private fun privateMapToOutput() {
        parsedBody?.let {
            val inputFormData =
                InteracProfileDetailScreenData(
                    details=it
                ).run {
                    // additionalInfo is always null from this step, so no field rules reach the
                    // screen here.
                    InteracProfileDetailInputFormData(dataToFillScreen =this, additionalInfo =null)
                }
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    inputFormData
                )
            )
        }
    }


    data class InteracProfileDetailInputFormData(
        var dataToFillScreen: InteracProfileDetailScreenData,
        var additionalInfo: InteracProfileDetailAdditionalData?
    ) : BaseOrchestratorStepOutput


    /**
     * This view model never fills it; it only passes null where this type is expected.
     */
    data class InteracProfileDetailAdditionalData(
        var fieldRules: List<Field>?
    )

    data class InteracProfileDetailScreenData(
        var details: LabelGroupList?
    ) : Serializable

}
