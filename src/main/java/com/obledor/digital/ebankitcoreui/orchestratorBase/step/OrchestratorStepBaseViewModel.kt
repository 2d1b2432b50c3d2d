/*
 * Holds the shared state of one orchestrator step screen: a typed body, typed additional info, an
 * optional favourite id and the raw body JSON. getInitialData stores all four values and then
 * calls the subclass's abstract mapToOutput, so a subclass must never read this state before that
 * call has run. Subclasses post step results through the protected single-event stream, and
 * observers see them as read-only LiveData. The setters replace the body or additional info later,
 * and parseBodyToJson turns a body back into JSON with a Gson instance resolved through Koin.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.step

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

abstract class OrchestratorStepBaseViewModel<B : BaseBody, A : BaseAdditionalInfo>(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Protected so subclasses can post results; observers get only the read-only view below, and
     * each result is delivered as a single event.
     */
    protected val _orchestratorStepOutput =
        SingleLiveEvent<ViewModelOutputUIModel<BaseOrchestratorStepOutput, Boolean, EbkPageAlertData>>()
    val orchestratorStepOutput:
            LiveData<ViewModelOutputUIModel<BaseOrchestratorStepOutput, Boolean, EbkPageAlertData>> =
        _orchestratorStepOutput

    private var parsedBody: B? = null

    private var parsedAdditionalInfo: A? = null

    /**
     * Raw JSON as passed to getInitialData; it stays null unless the caller supplies it.
     */
    private var bodyJson: String? = null
    protected var favouriteId: String? = null

    /**
     * Resolved lazily by Koin under this qualifier on the first parseBodyToJson call, so that name
     * must be registered or the call fails.
     */
    private val gson: Gson by inject(Gson::class.java, named("OBLEDOR_ORCHESTRATOR_GSON"))


    open fun getInitialData(
        body: B?,
        additionalInfoObj: A?,
        favouriteId: String? = null,
        bodyJson: String? = null
    ) {
        parsedBody = body
        parsedAdditionalInfo = additionalInfoObj
        this.favouriteId = favouriteId
        this.bodyJson = bodyJson
        // Runs after all four fields are assigned, so the subclass sees this call's values; each
        // call overwrites earlier state, nulls included.
        mapToOutput()
    }

    fun getParsedBody() = parsedBody

    fun getJsonBody() = bodyJson

    /**
     * Unlike getInitialData, this neither calls mapToOutput nor updates bodyJson, so getJsonBody
     * may then disagree with the body.
     */
    fun setParsedBody(body: B) {
        parsedBody = body
    }

    fun getParsedAdditionalInfo(): A? {
        return parsedAdditionalInfo
    }

    fun setParsedAdditionalInfo(additionalInfo: A?) {
        parsedAdditionalInfo = additionalInfo
    }

    abstract fun mapToOutput()

    /**
     * Serializes the given body afresh rather than returning the stored bodyJson.
     */
    fun parseBodyToJson(body: B): String = gson.toJson(body)
}
