/*
 * Backs one step of a contact-adding form by turning the step's parsed body and additional info
 * into screen data, and turning the edited screen data back into the body's serialized form.
 * mapToOutput must run first: it caches the parsed body that getFinalResult later changes and
 * serializes. The shared parsedBody holds the step's state between the two calls. The eighteen
 * contact properties are copied one by one in both directions, so a property added to the screen
 * data must be added to both copies to round-trip.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages

import java.io.Serializable
import java.util.ArrayList

class AddContactInputFormViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<AddContactInputPageBody, AddContactInputPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Set by mapToOutput and changed in place by getFinalResult, so both methods work on the same
     * body instance.
     */
    private var parsedBody: AddContactInputPageBody? = null

    /**
     * Writes every screen value onto the cached body, nulls included, so a cleared screen field
     * clears the matching body property. Properties outside these eighteen keep their parsed
     * values. The changed body is then serialized to JSON.
     */
    fun getFinalResult(screenData: AddContactScreenData): String {
        // When no body is cached, nothing is copied here and the forced unwrap below throws
        // instead of returning a result.
        parsedBody?.let {
            it.contactId = screenData.contactId
            it.contactName = screenData.contactName
            it.notificationMethodId = screenData.notificationMethodId
            it.notificationMethodDescription = screenData.notificationMethodDescription
            it.preferredLanguageId = screenData.preferredLanguageId
            it.preferredLanguageDescription = screenData.preferredLanguageDescription
            it.address1 = screenData.address1
            it.address2 = screenData.address2
            it.country = screenData.country
            it.province = screenData.province
            it.city = screenData.city
            it.postalCode = screenData.postalCode
            it.email = screenData.email
            it.contactAccountNumber = screenData.contactAccountNumber
            it.displayContactAccountNumber = screenData.displayContactAccountNumber
            it.question = screenData.question
            it.answer = screenData.answer
            it.phone = screenData.phone
        }
        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Caches the body before building output, so a later getFinalResult serializes the same body
     * that filled the screen.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * Emits one Content output combining the prefilled values with the option lists and field
     * rules the form needs.
     */
    private fun privateMapToOutput() {
        // With no parsed body nothing is posted, so the screen receives no content for this step.
        if (parsedBody != null) {
            // Each value is copied as-is, so body properties that are null stay null in the screen
            // data.
            val dataToFillScreen = AddContactScreenData(
                contactId = parsedBody?.contactId,
                contactName = parsedBody?.contactName,
                notificationMethodId = parsedBody?.notificationMethodId,
                notificationMethodDescription = parsedBody?.notificationMethodDescription,
                preferredLanguageId = parsedBody?.preferredLanguageId,
                preferredLanguageDescription = parsedBody?.preferredLanguageDescription,
                address1 = parsedBody?.address1,
                address2 = parsedBody?.address2,
                country = parsedBody?.country,
                province = parsedBody?.province,
                city = parsedBody?.city,
                postalCode = parsedBody?.postalCode,
                email = parsedBody?.email,
                contactAccountNumber = parsedBody?.contactAccountNumber,
                displayContactAccountNumber = parsedBody?.displayContactAccountNumber,
                question = parsedBody?.question,
                answer = parsedBody?.answer,
                phone = parsedBody?.phone
            )
            // Stays null when the step has no parsed additional info. The form then gets prefill
            // values but no field rules, option lists or countries.
            val addContactAdditionalData = getParsedAdditionalInfo()?.let {
                AddContactAdditionalData(
                    fieldRules = it.configurationValidator.fields,
                    notificationMethods = it.notificationMethods,
                    phoneInternationalCode = it.phoneNumberInternationalCode,
                    preferredLanguages = it.preferredLanguages,
                    countries = it.countries
                )
            }
            // Posts the output instead of setting it, so this method may be called off the main
            // thread.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    AddContactInputFormData(
                        dataToFillScreen = dataToFillScreen,
                        additionalInfo = addContactAdditionalData
                    )
                )
            )
        }
    }

    /**
     * Step output wrapping the values that prefill the form and the optional lists that drive its
     * choices and validation.
     */
    data class AddContactInputFormData(
        var dataToFillScreen: AddContactScreenData,
        var additionalInfo: AddContactAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Only fieldRules may be null. The option lists are taken directly from the additional info.
     */
    data class AddContactAdditionalData(
        var fieldRules: ArrayList<Field>?,
        var notificationMethods: ArrayList<NotificationMethods>,
        var phoneInternationalCode: ArrayList<PhoneNumberInternationalCode>,
        var preferredLanguages: ArrayList<PreferredLanguages>,
        var countries: ArrayList<Countries>
    )

    /**
     * Mirrors the eighteen editable body properties, all defaulting to null. It is Serializable so
     * it can be passed to places that need serializable values.
     */
    data class AddContactScreenData(
        var contactId: String? = null,
        var contactName: String? = null,
        var notificationMethodId: String? = null,
        var notificationMethodDescription: String? = null,
        var preferredLanguageId: String? = null,
        var preferredLanguageDescription: String? = null,
        var address1: String? = null,
        var address2: String? = null,
        var country: String? = null,
        var province: String? = null,
        var city: String? = null,
        var postalCode: String? = null,
        var email: String? = null,
        var contactAccountNumber: String? = null,
        var displayContactAccountNumber: String? = null,
        var question: String? = null,
        var answer: String? = null,
        var phone: Phone? = null,
    ) : Serializable

}
