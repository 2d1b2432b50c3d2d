/*
 * Backs the personal-information step of an account-opening flow: it loads a country list, turns
 * it into picker items, prefills name, birth date and nationality from the step's parsed body, and
 * serializes the user's entries back into body JSON. mapToOutput posts Loading and then calls
 * getCountries, whose coroutine posts either Content built by mapToData or Error(true). The chosen
 * country is held in mSelectedCountry from setSelectedCountry until getFinalResult, so the screen
 * must store the pick before asking for the result. Name checks and the short date format are
 * helpers for the view.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName

import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.GetCountriesListOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.settings.configuration.GetCountriesListUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

open class OpenAccountPersonalInformationViewModel(
    private val getCountriesListUseCase: GetCountriesListUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OpenAccountPersonalInformationBody, OpenAccountPersonalInformationAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Stays null until setSelectedCountry is called and is never filled from the parsed body's
     * nationality, so a prefilled nationality only marks a picker item as selected.
     */
    private var mSelectedCountry: Country? = null
    /**
     * Builds the outgoing body. The birth date is formatted through the core data store settings
     * and stays null when no date is given. Nationality is the selected country's abbreviation, or
     * an empty string when none is chosen.
     */
    fun getFinalResult(firstName: String?, lastName: String?, birthDate: Date?): String {
        return parseBodyToJson(
            OpenAccountPersonalInformationBody(
                firstName,
                lastName,
                birthDate?.toCoreString(coreModuleDataStore),
                mSelectedCountry?.abbreviation ?: ""
            )
        )
    }

    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        getCountries()
    }

    protected open fun getCountries(){
        viewModelScope.launch {
            val input = GetCountriesServiceInput()

            // A Success whose countries list is null and any use-case Error both end in the same
            // Error(true) output, so the view cannot tell them apart.
            when (val serviceResponse = getCountriesListUseCase.invoke(input)) {
                is UseCaseResult.Success<*> -> {
                    val data = serviceResponse.data as GetCountriesListOutput
                    if (data.countries != null)
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(mapToData(data)))
                    else
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))

                }

                is UseCaseResult.Error -> {
                    val error = serviceResponse.error as UseCaseError
                    _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    protected open fun mapToData(output: GetCountriesListOutput): OpenAccountPersonalInformationUiData{
        // getParsedBody() is read once, so every field below comes from the same body.
        val parsedBody = getParsedBody()
        // numberOfGroups is the size of the additional info's groupIds list, so three ids give 3.
        // It falls back to 4 when the additional info or its list is missing.
        return OpenAccountPersonalInformationUiData(
            countries = output.countries?.mapToOutput(getParsedBody()),
            firstName = getParsedBody()?.firstName,
            lastName = getParsedBody()?.lastName,
            birthDate = getParsedBody()?.birthDate,
            nationality = getParsedBody()?.nationality,
            numberOfGroups = getParsedAdditionalInfo()?.groupIds?.size ?: 4
        )
    }

    /**
     * Drops countries whose internationalCode is null or blank, sorts the rest by displayName (a
     * null name sorts first), then numbers them, so each item's id is its position in the
     * filtered, sorted list. An item is selected when its abbreviation matches the body's
     * nationality ignoring case, so "pt" matches "PT".
     */
    protected open fun List<Country>.mapToOutput(body: OpenAccountPersonalInformationBody?) : List<EbkPickerViewItem> {
        return this.filter { !it.internationalCode.isNullOrBlank() }
            .sortedBy { it.displayName }
            .mapIndexed { index, country ->
            EbkPickerViewItem(
                index,
                country.displayName ?: "",
                isSelected = country.abbreviation.equals(body?.nationality, true),
                tag = country
            )
        }
    }

    fun setSelectedCountry(country: Country?) {
        mSelectedCountry = country
    }

    fun isCountrySelected(): Boolean {
        return mSelectedCountry != null
    }

    /**
     * Gives the short, date-only format read from the core data store, so dates shown and parsed
     * by the view follow the stored settings.
     */
    fun getDateFormat(): SimpleDateFormat {
        return getDateFormatFromDateType(
            coreModuleDataStore, DateType.Short, DateDisplayType.Date
        )
    }

    /**
     * The ^ and $ anchors make find() test the whole string, which may hold only A–Z, a–z,
     * characters in the À–ÿ range or whitespace. "José Silva" passes and "Ana2" fails. An empty
     * string fails because at least one character is needed, while a string of only spaces passes.
     */
    open fun isValidName(name: String): Boolean {
        val pattern = Pattern.compile("^\\s*[A-Za-zÀ-ÿ\\s]+$")
        val matcher = pattern.matcher(name)
        return matcher.find()
    }

    open class OpenAccountPersonalInformationUiData(
        val countries: List<EbkPickerViewItem>? = null,
        val firstName: String?,
        val lastName: String?,
        val birthDate: String?,
        val nationality: String?,
        val numberOfGroups: Int
    ) : BaseOrchestratorStepOutput {
        /**
         * Compares all six fields, with countries compared as lists of picker items, so two
         * outputs with the same content are equal even when they are different instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountPersonalInformationUiData) return false

            if (countries != other.countries) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (birthDate != other.birthDate) return false
            if (nationality != other.nationality) return false
            return numberOfGroups == other.numberOfGroups
        }
    }
}
