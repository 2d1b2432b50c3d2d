/*
 * Turns this onboarding step's parsed body into screen output and serializes the chosen document
 * back to JSON. mapToOutput posts the parsed values, or an empty ID card entry when there is no
 * body. The tab fragments' newInstance methods receive that output as
 * PersonalInformationIdDocumentsData. getFinalData builds a new body from a type and text pair,
 * while getFinalResult overwrites the parsed body before serializing it.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.io.Serializable
import kotlin.Pair

open class OnBoardingPersonalInformationDocumentsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OnBoardingPersonalInformationDocumentsBody, OnBoardingAdditionalInfo>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Serializable so it can travel in a fragment argument Bundle, where both tab fragments'
     * newInstance methods store it.
     */
    open class PersonalInformationIdDocumentsData(
        var idNumber: String?,
        var idType: Int,
        var passportNumber: String?
    ) : BaseOrchestratorStepOutput, Serializable

    /**
     * Type codes shared by this view model and the tab fragments; getFinalData recognises only
     * these two.
     */
    companion object {
        const val DOCUMENT_ID_CARD_TYPE = 3
        const val DOCUMENT_PASSPORT_TYPE = 5
    }

    override fun mapToOutput() {
        getParsedBody()?.let {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(PersonalInformationIdDocumentsData(
                    idNumber = it.idNumber,
                    idType = it.idType,
                    passportNumber = it.passportNumber
                ))
            )
        } ?: kotlin.run {
            // Without a parsed body the screen still receives output, with both numbers null and
            // the ID card type selected.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(PersonalInformationIdDocumentsData(
                    idNumber = null,
                    idType = DOCUMENT_ID_CARD_TYPE,
                    passportNumber = null
                ))
            )
        }
    }

    /**
     * The pair matches a tab's getInputTextResult. For example, (DOCUMENT_PASSPORT_TYPE, "X1")
     * serializes a body with idNumber null and passportNumber "X1". Any type outside the two
     * constants returns null without serializing anything.
     */
    open fun getFinalData(pairTypeText: Pair<Int, String?>): String? {
        return when (pairTypeText.first) {
            DOCUMENT_ID_CARD_TYPE -> parseBodyToJson(OnBoardingPersonalInformationDocumentsBody(
                idNumber = pairTypeText.second,
                idType = pairTypeText.first
            ))
            DOCUMENT_PASSPORT_TYPE -> parseBodyToJson(OnBoardingPersonalInformationDocumentsBody(
                idType = pairTypeText.first,
                passportNumber = pairTypeText.second
            ))
            else -> null
        }
    }

    /**
     * Copies all three values onto the body from getParsedBody and serializes it; when there is no
     * parsed body, the result is null.
     */
    open fun getFinalResult(data: PersonalInformationIdDocumentsData): String? {
        return getParsedBody()?.apply {
            idNumber = data.idNumber
            idType = data.idType
            passportNumber = data.passportNumber
        }?.let {
            parseBodyToJson(it)
        }
    }

}
