/*
 * Converts the consents step's parsed orchestrator body into rows for the screen, and converts the
 * rows back into the JSON answer. mapToOutput reads getParsedBody and copies each available
 * consent into a ConsentFullBodyContent. It wraps those rows with getParsedAdditionalInfo in a
 * ConsentsListData and posts either Content or Error(true) to _orchestratorStepOutput.
 * getFinalResult goes the other way. It turns each row, with its current accepted flag, into an
 * OnBoardingConsentInput inside an OnBoardingConsentsBody that it hands to parseBodyToJson.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OnBoardingConsentsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OnBoardingConsentsBody, OnBoardingAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * A null list still produces a body with the flag set to true and a null consents list. Each
     * row keeps its consentId, versionId and accepted value, and the fourth input field is always
     * null.
     */
    open fun getFinalResult(consentsList: List<ConsentFullBodyContent>?): String {
        return if (consentsList != null) {
            val inputConsents: MutableList<OnBoardingConsentInput> = mutableListOf()
            consentsList.forEach {
                inputConsents.add(
                    OnBoardingConsentInput(
                        it.consentId,
                        it.versionId,
                        it.accepted,
                        null
                    )
                )
            }
            parseBodyToJson(
                OnBoardingConsentsBody(true, inputConsents, null)
            )
        } else {
            parseBodyToJson(
                OnBoardingConsentsBody(true, null, null)
            )
        }
    }

    /**
     * Overwritten on every mapToOutput call with the result of getParsedBody.
     */
    private var parsedBodyData: OnBoardingConsentsBody? = null

    override fun mapToOutput() {
        parsedBodyData = getParsedBody()
        var consentsListData: ConsentsListData? = null
        var showError = false

        if (parsedBodyData != null) {
            val contents: MutableList<ConsentFullBodyContent> = mutableListOf()
            // When availableConsents is null, the run branch below marks the step as an error.
            parsedBodyData?.availableConsents?.let { bodyConsentsList ->
                bodyConsentsList.forEach {
                    contents.add(
                        ConsentFullBodyContent(
                            it.consentId,
                            it.accepted,
                            it.isMandatory,
                            it.content.content,
                            it.content.acceptContent,
                            it.content.declineContent,
                            it.versionId
                        )
                    )
                    // This is reassigned on each pass with the same growing list. An empty
                    // availableConsents list never enters the loop, so consentsListData stays null
                    // and Error(true) is posted.
                    consentsListData = ConsentsListData(contents, getParsedAdditionalInfo())
                }
            } ?: kotlin.run {
                showError = true
            }
        } else {
            showError = true
        }

        // Content is posted only when the body parsed, the consents list was present and it held
        // at least one item.
        if (consentsListData != null && !showError) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(consentsListData!!))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * accepted is a var, and getFinalResult reads whatever value it holds at that time.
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
        val consents: List<ConsentFullBodyContent>,
        val additionalInfo: OnBoardingAdditionalInfo?
    ) : BaseOrchestratorStepOutput
}
