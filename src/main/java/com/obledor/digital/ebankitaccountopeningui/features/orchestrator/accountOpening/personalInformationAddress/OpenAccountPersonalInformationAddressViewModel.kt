/*
 * Drives the address step of account opening. mapToOutput posts Loading and starts a country
 * fetch. The fetch then posts Content, built from the countries and any previously parsed step
 * body, or Error when the call fails or returns no list. The picker reports its choice through
 * setSelectedCountry, and getFinalResult combines that choice with the typed fields into a JSON
 * body. mSelectedCountry is the only state shared between the picker and the result, so it must be
 * set before getFinalResult runs or the country goes out empty.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationAddress

import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.GetCountriesListOutput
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

import kotlinx.coroutines.launch

open class OpenAccountPersonalInformationAddressViewModel(
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<
        OpenAccountPersonalInformationAddressBody,
        OpenAccountPersonalInformationAddressAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Null until setSelectedCountry is called; while null, getFinalResult writes an empty country
     * code.
     */
    private var mSelectedCountry: Country? = null

    override fun mapToOutput() {
        // Loading is posted before the asynchronous fetch, so the screen shows progress until
        // getCountries posts Content or Error.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        getCountries()
    }

    open fun getFinalResult(
        postCode: String,
        address: String,
        town: String
    ): String {
        // Stores the abbreviation rather than the display name, the same key mapToOutput uses to
        // preselect a country when the step is shown again.
        val body = OpenAccountPersonalInformationAddressBody(
            country = mSelectedCountry?.abbreviation ?: "",
            postCode = postCode,
            streetAddress = address,
            townCity = town
        )
        return parseBodyToJson(body)
    }

    protected open fun getCountries() {
        viewModelScope.launch {
            // A fresh use case is built on every call, and the coroutine runs in viewModelScope,
            // so it is cancelled when the view model is cleared.
            val response = GetCountriesListUseCase(
                settingsService,
                coreModuleDataStore
            ).invoke(
                GetCountriesServiceInput()
            )
            when (response) {
                is UseCaseResult.Success -> {
                    // A successful response with a null countries list is handled like a failed
                    // call; an empty list still counts as content.
                    if (response.data.countries != null) {
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(mapToData(response.data))
                        )
                    } else {
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }

                is UseCaseResult.Error -> {
                    _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    protected open fun mapToData(countriesListOutput: GetCountriesListOutput): OpenAccountPersonalInformationAddressUiData {
        // Previously submitted values come from the parsed body, so the fields are prefilled when
        // the user returns to this step.
        val body = getParsedBody()
        // numberOfGroups is the count of group ids, for example 3 for three ids, and falls back to
        // 4 when the additional info or its groupIds is absent.
        return OpenAccountPersonalInformationAddressUiData(
            listCountries = countriesListOutput.countries?.mapToOutput(body?.country),
            postCode = body?.postCode,
            address = body?.streetAddress,
            town = body?.townCity,
            numberOfGroups = getParsedAdditionalInfo()?.groupIds?.size ?: 4
        )
    }

    /**
     * Blank or null names are dropped and the rest sorted before ids are assigned, so id is the
     * position in the sorted list. For example, Spain, blank, France becomes France with id 0 and
     * Spain with id 1. An item is selected when its abbreviation equals selectedCountry ignoring
     * case, so "pt" matches "PT".
     */
    protected open fun List<Country>.mapToOutput(selectedCountry: String?): List<EbkPickerViewItem> =
        this.filter { it.displayName.isNullOrBlank().not() }
            .sortedBy { it.displayName }
            .mapIndexed { index, country ->
                EbkPickerViewItem(
                    id = index,
                    label1 = country.displayName.orEmpty(),
                    tag = country,
                    isSelected = country.abbreviation.equals(
                        selectedCountry,
                        ignoreCase = true
                    )
                )
            }

    fun setSelectedCountry(country: Country?) {
        mSelectedCountry = country
    }

    open class OpenAccountPersonalInformationAddressUiData(
        val listCountries: List<EbkPickerViewItem>? = null,
        val postCode: String?,
        val address: String?,
        val town: String?,
        val numberOfGroups: Int,
    ) : BaseOrchestratorStepOutput {

        /**
         * Equal when all five fields are equal, with the country lists compared element by
         * element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is OpenAccountPersonalInformationAddressUiData) return false

            if (listCountries != other.listCountries) return false
            if (postCode != other.postCode) return false
            if (address != other.address) return false
            if (town != other.town) return false
            return (numberOfGroups == other.numberOfGroups)
        }
    }
}
