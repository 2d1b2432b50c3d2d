/*
 * Turns the step's parsed body and additional info into the consent list the fragment displays,
 * then turns the user's answers back into body JSON. mapToOutput flattens each consent and its
 * nested content texts into ConsentFullBodyContent and posts Content, or posts Error when no body
 * was parsed. getFinalResult maps those objects to ConsentResponse entries in body.consents before
 * serializing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class WizardConsentsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<ConsentsBody, ConsentsAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
) {
    /**
     * Needs a parsed body, because body!! throws NullPointerException when getParsedBody returns
     * null. With a null list, the body is serialized with its consents as parsed.
     */
    open fun getFinalResult(consentList: List<ConsentFullBodyContent>?): String? {
        var body = getParsedBody()
        val outputList = ArrayList<ConsentResponse?>()
        if (consentList != null) {
            consentList.forEach {
                outputList.add(
                    ConsentResponse(
                        consentId = it.consentId,
                        versionId = it.versionId,
                        accepted = it.accepted,
                    )
                )
            }
            body?.consents = outputList.filterNotNull()
            // If this returns null, the line below serializes the body again and returns that
            // result.
            parseBodyToJson(body = body!!)?.let { return it }
        }

        return parseBodyToJson(body = body!!)
    }

    override fun mapToOutput() {
        var body = getParsedBody()
        var additionalInfo = getParsedAdditionalInfo()
        var flagIsFirstLogin: Boolean

        val data = if (body != null) {
            // The welcome section shows when the body flags a first login or the stored user
            // information marks the start wizard as active.
            flagIsFirstLogin =
                body.flagIsFirstLogin || coreModuleDataStore.userInformation.isStartWizardActive
            // Missing additional info or a missing consents list gives consents = null, which the
            // fragment shows as the no-consents layout.
            additionalInfo?.consents?.map {
                ConsentFullBodyContent(
                    consentId = it.consentId,
                    accepted = it.accepted,
                    consentTypeId = it.consentTypeId,
                    versionId = it.versionId,
                    isMandatory = it.isMandatory,
                    content = it.content.content,
                    acceptAdditionalContent = it.content.acceptContent,
                    declineAdditionalContent = it.content.declineContent,
                )
            }?.let { consents ->
                ConsentsListData(
                    flagIsFirstLogin = flagIsFirstLogin,
                    consents = consents,
                )
            } ?: ConsentsListData(
                flagIsFirstLogin = flagIsFirstLogin,
                consents = null,
            )
        } else {
            null
        }
        // data is null only when body is null.
        if (data == null || body == null) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(errorData = true))
            return
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(data))

        }
    }

    open class ConsentsListData(
        val flagIsFirstLogin: Boolean,
        val consents: List<ConsentFullBodyContent>?,
    ) : BaseOrchestratorStepOutput

    /**
     * accepted is mutable because the fragment overwrites it with each answer before
     * getFinalResult reads it.
     */
    open class ConsentFullBodyContent(
        val consentId: Int,
        var accepted: Boolean,
        val consentTypeId: Int,
        val isMandatory: Boolean,
        val content: String,
        val acceptAdditionalContent: String?,
        val declineAdditionalContent: String?,
        val versionId: Int,
    )
}
