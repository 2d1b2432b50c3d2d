/*
 * Backs the Interac profile creation form step by copying a parsed step body into a form model and
 * writing the user's edits back into it. When the base step asks for output, the body's profile
 * fields become screen data, which is posted together with field rules, notification methods and
 * phone codes from the additional info. On submit, getFinalResult copies the screen values into
 * the same stored body and returns it as JSON. mapToOutput must run first, because getFinalResult
 * relies on the body it stores.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

class CreateInteracProfileInputFormViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<CreateInteracProfileCustomerInputPageBody, CreateInteracProfileCustomerInputPageAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * Set in mapToOutput and mutated in place by getFinalResult, so body fields the screen does
     * not carry keep their parsed values in the returned JSON.
     */
    private var parsedBody: CreateInteracProfileCustomerInputPageBody? = null

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    fun getFinalResult(screenData: InteracProfileScreenData): String {
        this.parsedBody?.let {
            it.notificationMethodId = screenData.notificationMethodId
            it.notificationMethod = screenData.notificationMethod
            it.legalName = screenData.legalName
            it.email = screenData.email
            it.businessName = screenData.businessName
            it.name = screenData.name
            it.phone = screenData.phoneNumber
        }
        // If no body was stored, the let above is skipped and this non-null assertion throws.
        return parseBodyToJson(parsedBody!!)
    }

    private fun privateMapToOutput() {
        // With no parsed body nothing is posted, so the screen receives no content.
        parsedBody?.let {

            val screenData = InteracProfileScreenData (
                notificationMethodId = it.notificationMethodId,
                notificationMethod =  it.notificationMethod,
                legalName = it.legalName,
                email = it.email,
                businessName = it.businessName,
                name = it.name,
                phoneNumber =  it.phone
            )


            var additonnalData: InteracProfileAdditionalData? = null

            // Additional info is optional; without it the form model carries null additionalInfo
            // and therefore no field rules.
            val parsedInfo = getParsedAdditionalInfo()
            if(parsedInfo != null){
                 additonnalData = InteracProfileAdditionalData(
                    parsedInfo.configurationValidator.fields,
                    parsedInfo.notificationMethods,
                    parsedInfo.phoneNumberInternationalCode
                )
            }


            // postValue can be called off the main thread, and observers receive only the latest
            // posted value.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    InteracProfileInputFormData(
                        dataToFillScreen = screenData,
                        additionalInfo = additonnalData
                    )
                )
            )
        }
    }

    data class InteracProfileInputFormData(
        var dataToFillScreen: InteracProfileScreenData,
        var additionalInfo: InteracProfileAdditionalData?
    ) : BaseOrchestratorStepOutput

    data class InteracProfileAdditionalData(
        var fieldRules: List<Field>?,
        var notificationMethods: List<NotificationMethods>,
        var phoneInternationalCode: List<PhoneNumberInternationalCode>,
    )

    /**
     * Mirrors the body's fields one to one, except that the body's phone is held as phoneNumber.
     */
    data class InteracProfileScreenData(
            var notificationMethodId: String?,
            var notificationMethod: String?,
            var legalName: String?,
            var email: String?,
            var businessName: String?,
            var name: String?,
            var phoneNumber: Phone?) : Serializable
}
