/*
 * Runs the contacts step of onboarding. mapToOutput posts a loading state, fetches countries,
 * turns them into picker items and posts one content state that merges them with any previously
 * saved contact body. The UI then reports the chosen dialling country through setSelectedCountry
 * and can check it with isCountrySelected and the email with isValidEmail. getFinalResult writes
 * the entered values and the chosen country's code and abbreviation into a body and serializes it.
 * The selected country is the only state shared between selection and the final result, so
 * setSelectedCountry must run before getFinalResult.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.contacts

import android.util.Patterns

import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.settings.configuration.GetCountriesListUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo

import java.util.Locale

import kotlinx.coroutines.launch

open class OnBoardingPersonalInformationContactsViewModel(
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) :
    OrchestratorStepBaseViewModel<OnBoardingPersonalInformationContactsBody, OnBoardingAdditionalInfo>(
        navigationUiInformation, coreConfigurations, coreModuleDataStore
    ) {

    companion object {
        /**
         * Default phone type for PersonalInformationContactsData; the fallback branches in
         * mapToOutput pass 0 explicitly instead.
         */
        const val PHONE_TYPE_ID = 4
    }

    /**
     * Reassigned from the orchestrator's additional info on every mapToOutput call.
     */
    var additionalInfo: OnBoardingAdditionalInfo? = null
    /**
     * Stays null until setSelectedCountry is called and is read with !! by getFinalResult.
     */
    private var mSelectedCountry: Country? = null
    override fun mapToOutput() {
        // Loading is posted before the coroutine starts, so observers get it before any content
        // state.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        // Parsed once outside the coroutine and captured by both result branches.
        val parsedBody = getParsedBody()
        additionalInfo = getParsedAdditionalInfo()
        viewModelScope.launch {
            val getCountriesListUseCase =
                GetCountriesListUseCase(settingsService, coreModuleDataStore)
            when (val result = getCountriesListUseCase.invoke(GetCountriesServiceInput())) {
                is UseCaseResult.Success -> {
                    // A success with no country list posts an empty form and drops saved contact
                    // values, unlike the error branch, which keeps them.
                    if (result.data?.countries != null) {
                        val countries = result.data?.countries?.let { mapToOutput(it) }
                        // With a saved body, its values prefill the form next to the country list.
                        if (parsedBody != null) {
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    PersonalInformationContactsData(
                                        countries,
                                        parsedBody.mobileNumber,
                                        parsedBody.emailAddress,
                                        parsedBody.mobileNumberExtension,
                                        parsedBody.mobileNumberExtensionId,
                                        parsedBody.phoneTypeId
                                    )
                                )
                            )
                        } else {
                            // With no saved body, only the country list is filled and phone type
                            // is 0.
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    PersonalInformationContactsData(
                                        countries, null, null, null, null, 0
                                    )
                                )
                            )
                        }
                    } else {
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                PersonalInformationContactsData(
                                    null, null, null, null, null, 0
                                )
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    // Failure still posts content, not an error state: saved values are kept and
                    // the country list is null.
                    if (parsedBody != null) {
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                PersonalInformationContactsData(
                                    null,
                                    parsedBody.mobileNumber,
                                    parsedBody.emailAddress,
                                    parsedBody.mobileNumberExtension,
                                    parsedBody.mobileNumberExtensionId,
                                    parsedBody.phoneTypeId
                                )
                            )
                        )
                    } else {
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                PersonalInformationContactsData(
                                    null, null, null, null, null, 0
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Null is invalid; otherwise Android's email pattern must match the whole string.
     */
    open fun isValidEmail(email: String?): Boolean {
        return if (email != null) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }

    /**
     * Picker ids are positions after filtering and sorting, e.g. Spain "+34", a country with blank
     * code, France "+33" gives France id 0 and Spain id 1, and with a device region of "FR" France
     * is marked selected; tag keeps the original Country.
     */
    protected open fun mapToOutput(list: List<Country>): List<EbkPickerViewItem> {
        // Region code of the default locale, such as "PT", compared case-insensitively with each
        // country's abbreviation.
        val defaultCountry = Locale.getDefault().country

        // Only countries with a dialling code, sorted by name; the device's country is preselected
        return list
            .filter { !it.internationalCode.isNullOrBlank() }
            .sortedBy { it.displayName }
            .mapIndexed { index, country ->
                EbkPickerViewItem(
                    id = index,
                    label1 = country.displayName ?: "",
                    rightLabel = country.internationalCode,
                    isSelected = country.abbreviation.equals(defaultCountry, ignoreCase = true),
                    tag = country,
                )
            }
    }

    open fun setSelectedCountry(country: Country) {
        mSelectedCountry = country
    }

    /**
     * Only tells whether setSelectedCountry has been called, which getFinalResult requires.
     */
    open fun isCountrySelected(): Boolean {
        return mSelectedCountry != null
    }

    /**
     * Requires a selected country, or the !! dereference throws. A saved body is updated in place,
     * keeping its other fields; otherwise a new body is built. The extension fields always come
     * from the selected country, not from data's own extension values.
     */
    open fun getFinalResult(data: PersonalInformationContactsData): String? {
        val parsedBody = getParsedBody()
        return if (parsedBody != null) {
            parsedBody.mobileNumber = data.mobileNumber
            parsedBody.emailAddress = data.emailAddress
            parsedBody.mobileNumberExtension = mSelectedCountry!!.internationalCode
            parsedBody.mobileNumberExtensionId = mSelectedCountry!!.abbreviation
            parsedBody.phoneTypeId = data.phoneTypeId
            parseBodyToJson(parsedBody)
        } else {
            parseBodyToJson(
                OnBoardingPersonalInformationContactsBody(
                    data.mobileNumber,
                    data.emailAddress,
                    mSelectedCountry!!.internationalCode,
                    mSelectedCountry!!.abbreviation,
                    data.phoneTypeId
                )
            )
        }
    }

    /**
     * Content model posted by mapToOutput and passed back into getFinalResult; every field except
     * countries is mutable.
     */
    open class PersonalInformationContactsData(
        val countries: List<EbkPickerViewItem>? = null,
        var mobileNumber: String? = null,
        var emailAddress: String? = null,
        var mobileNumberExtension: String? = null,
        var mobileNumberExtensionId: String? = null,
        var phoneTypeId: Int = PHONE_TYPE_ID,
    ) : BaseOrchestratorStepOutput
}
