/*
 * Turns the parsed body of a receive-money orchestrator step into UI output. mapToOutput stores
 * the typed body from getParsedBody in parsedBody. privateMapToOutput then wraps it in screen data
 * and posts it as content on the step output, with additional info left null.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import java.lang.reflect.Field

open class ReceiveMoneyViewModel constructor(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<ReceiveMoneyPageBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    data class ReceiveMoneyDetailScreenData(
        var details: ReceiveMoneyPageBody?
    ) : Serializable

    data class ReceiveMoneyDetailAdditionalData(
        var fieldRules: List<Field>?
    )

    /**
     * The output handed to the UI: dataToFillScreen carries the body, and the optional
     * additionalInfo holds field rules.
     */
    data class ReceiveMoneyDetailData(
        var dataToFillScreen: ReceiveMoneyDetailScreenData,
        var additionalInfo: ReceiveMoneyDetailAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Holds the body between the two mapping calls and is replaced each time mapToOutput runs.
     */
    private var parsedBody: ReceiveMoneyPageBody? = null

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // A null body posts nothing, so observers keep the output they last received.
        parsedBody?.let {
            val data = ReceiveMoneyDetailScreenData(it)
            // postValue can be called from any thread, and observers receive the value later on
            // the main thread.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(ReceiveMoneyDetailData(data, null))
            )
        }
    }
}
