/*
 * Supplies the name step's data. mapToOutput turns the parsed incoming body into
 * OnBoardingLoginDetailsNameData so the fragment can prefill the field. isValidName checks the
 * typed text, setUserName keeps it in clientData, and getFinalResult turns it back into JSON.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.name

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.util.regex.Pattern

open class OnBoardingLoginDetailsNameViewModel(
        navigationUiInformation: NavigationUiInformation,
        coreConfigurations: CoreConfigurations,
        coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OnBoardingLoginDetailsNameBody, OnBoardingAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
) {
    /**
     * Only setUserName sets this, so it stays null until a name passes validation.
     */
    private var clientData: OnBoardingLoginDetailsNameBody? = null

    /**
     * Content is posted in both cases; when no body parses, the name is null and the fragment
     * prefills nothing.
     */
    override fun mapToOutput() {
        (getParsedBody())?.let {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(OnBoardingLoginDetailsNameData(it.clientName)))
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(OnBoardingLoginDetailsNameData(null)))
        }
    }

    fun getFinalResult(): String? {
        clientData?.let {
            return parseBodyToJson(it)
        }
        return null
    }

    open fun isValidName(name: String) : Boolean {
        // allowed only letters (including accented ones) and whitespace
        val pattern = "^\\s*[A-Za-zÀ-ÿ\\s]+$"
        // The ^ and $ anchors make find match only the whole string, so "José Silva" passes and
        // "Ana-Maria" fails on the hyphen.
        return Pattern.compile(pattern).matcher(name).find()
    }

    open fun setUserName(name: String) {
        clientData = OnBoardingLoginDetailsNameBody().apply {
            clientName = name
        }
    }

    open class OnBoardingLoginDetailsNameData(
            var clientName: String?
    ) : BaseOrchestratorStepOutput
}
