/*
 * Step view model that turns the step's parsed body into content for a generic details screen.
 * mapToOutput stores the result of getParsedBody and then posts it as a Content output, wrapped in
 * GenericDetailScreenData and DetailData. When there is no parsed body, nothing is posted.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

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
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<LabelGroupList, BaseAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {
    /**
     * Holds the last parsed body. It is reassigned on each mapToOutput call, so a null result
     * there clears it.
     */
    private var parsedBody : LabelGroupList? = null

    override fun mapToOutput() {
        parsedBody=getParsedBody()
        privateMapToOutput()
    }

    /**
     * Posting happens only when parsedBody is non-null, and additionalInfo is always null here.
     */
    private fun privateMapToOutput() {
        parsedBody?.let{
            val data = GenericDetailScreenData(it)
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(
                    DetailData(
                        dataToFillScreen = data,
                        additionalInfo = null
                    )
                ))
        }
    }

    data class DetailData (
        var dataToFillScreen: GenericDetailScreenData,
        var additionalInfo: GenericDetailAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Marked Serializable, so it can go through Java serialization, but that only succeeds if the
     * LabelGroupList it holds is serializable too.
     */
    data class GenericDetailScreenData (
        var details: LabelGroupList?
    ) : Serializable

    data class GenericDetailAdditionalData (
        var fieldRules: List<Field>?
    )
}
