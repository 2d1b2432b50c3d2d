/*
 * Maps the personalization step body into PersonalizationData and posts it as Content, or posts
 * Error when no body was parsed. The output carries the picture, theme, first-login flag and the
 * owner profile's contract name. updateProfilePicture writes a Base64 image into the body and then
 * runs mapToOutput again, so observers get the new picture. updateAppTheme writes into both the
 * body and the data store but posts no new output. getFinalResult serializes the body as it stands
 * after these edits.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization

import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.Themes

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class WizardPersonalizationViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<PersonalizationBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    open class PersonalizationData(
        val flagIsFirstLogin: Boolean = true,
        val userPicture: String,
        val theme: Themes = Themes.System,
        val contractName: String = ""
    ) : BaseOrchestratorStepOutput

    override fun mapToOutput() {
        var output: PersonalizationData? = null
        var mapToOutputError = false

        getParsedBody()?.let {
            val finalProfileImage = it.profileImage.toDisplay("")
            // Either the body or an active start wizard in the store makes this true.
            val finalFlagFirstLogin = it.flagIsFirstLogin || coreModuleDataStore.userInformation.isStartWizardActive
            val userTheme = Themes.getValueOf(it.theme)
            output = PersonalizationData(
                flagIsFirstLogin = finalFlagFirstLogin,
                userPicture = finalProfileImage,
                theme = userTheme,
                contractName = coreModuleDataStore.userInformation.ownerUserProfile?.contractName ?: "",
            )
        } ?: run {
            mapToOutputError = true
        }

        if (output != null && !mapToOutputError) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(output!!))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(errorData = true))
        }
    }

    open fun updateProfilePicture(bitmap: Bitmap) {
        viewModelScope.launch {
            // The encode and remap run inside one coroutine and are awaited in place, so the body
            // holds the new image before mapToOutput reads it. The work is cancelled if
            // viewModelScope ends first.
            val asyncTask = async {
                getParsedBody()?.profileImage = bitmap.toBase64()
                mapToOutput()
            }
            asyncTask.await()
        }
    }

    open fun updateAppTheme(theme: Themes) {
        // The body keeps theme.value, which is what getFinalResult sends, while the store keeps
        // theme.delegateValue.
        getParsedBody()?.theme = theme.value
        coreModuleDataStore.userInformation.selectedTheme = theme.delegateValue
    }

    fun getFinalResult(): String {
        // Throws if no body has been parsed.
        return parseBodyToJson(getParsedBody()!!)
    }
}
