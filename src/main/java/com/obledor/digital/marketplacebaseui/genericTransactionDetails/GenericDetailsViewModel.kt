/*
 * Turns the parsed step body into screen output. mapToOutput caches the LabelGroupList from
 * getParsedBody, wraps it in GenericDetailScreenData inside a DetailData, and posts that as
 * Content to the step output. The nested data classes carry this result to the fragment.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable
import java.lang.reflect.Field

open class GenericDetailsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<LabelGroupList, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Cached so privateMapToOutput works from the body read in mapToOutput.
     */
    private var parsedBody: LabelGroupList? = null

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // When the parsed body is null, no screen data is built and nothing is posted.
        val screenData = parsedBody?.let {
            GenericDetailScreenData(
                details = it
            )
        }

        screenData?.let {
            // This always posts with additionalInfo null, so this view model never fills
            // GenericDetailAdditionalData.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    DetailData(
                        dataToFillScreen = it,
                        additionalInfo = null

                    )
                )
            )
        }
    }

    /**
     * Implements BaseOrchestratorStepOutput so it can serve as the fragment's output type O.
     */
    data class DetailData(
        var dataToFillScreen: GenericDetailScreenData,
        var additionalInfo: GenericDetailAdditionalData?,
    ) : BaseOrchestratorStepOutput

    data class GenericDetailAdditionalData(
        var fieldRules: List<Field>?,
    )

    data class GenericDetailScreenData(
        var details: LabelGroupList?,
    ) : Serializable

}
