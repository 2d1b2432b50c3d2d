/*
 * mapToOutput turns the additional info's consent list into ConsentFullBodyContent entries and
 * posts them through _orchestratorStepOutput, or posts an error when there are none.
 * getFinalResult receives those entries back with the customer's answers on them. It writes them
 * into the step body as OpenAccountConsentResponse items and then serializes the body.
 * ConsentsListData is the output type that carries the list to the view.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The consents step of account opening: lists the consents the flow hands out and sends back the
 * customer's answer to each.
 */
open class OpenAccountConsentsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OpenAccountConsentsBody, OpenAccountConsentsAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * One answer per consent, with its id, version and accepted flag.
     */
    open fun getFinalResult(consentList: List<ConsentFullBodyContent>): String? {
        // Keeps any other fields of the parsed body and replaces only consents. When no body can
        // be parsed, a fresh one is used instead.
        val body = getParsedBody() ?: OpenAccountConsentsBody()
        // Follows the order of consentList, and each response keeps the id and version that came
        // with its consent.
        body.consents = consentList.map { OpenAccountConsentResponse(it.consentId, it.versionId, it.accepted) }
        return parseBodyToJson(body)
    }

    /**
     * Posts the consents to show; a step without consents is an error.
     */
    override fun mapToOutput() {
        // Flattens each consent's nested content into one entry; accepted starts at the value from
        // the additional info.
        val consents = getParsedAdditionalInfo()?.consentList?.map {
            ConsentFullBodyContent(
                it.consentId,
                it.accepted,
                it.isMandatory,
                it.content.content,
                it.content.acceptContent,
                it.content.declineContent,
                it.versionId
            )
        }
        // A null additional info, a null list and an empty list all lead to Error(true).
        if (consents.isNullOrEmpty()) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(ConsentsListData(consents)))
        }
    }

    /**
     * accepted is the only var field, and the fragment writes the answer into it.
     */
    open class ConsentFullBodyContent(
        val consentId: Int,
        var accepted: Boolean,
        val isMandatory: Boolean,
        val content: String,
        val acceptAdditionalContent: String?,
        val declineAdditionalContent: String?,
        val versionId: Int
    )

    open class ConsentsListData(
        val consents: List<ConsentFullBodyContent>
    ) : BaseOrchestratorStepOutput
}
