/*
 * Loads the provinces of a country through ProvincesUseCase and reports the outcome to the UI as a
 * one-off LiveData event. getProvinces keeps one request job and cancels the earlier one before
 * starting a new request in viewModelScope. A success posts the province result as Content, and an
 * error posts Error carrying the alert built by errorAlertData. AddressDetails is a mutable holder
 * for one address's fields.
 */
package com.obledor.digital.marketplaceetransfersui.components.addressDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails.ProvincesOutput
import com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails.ApiAddressDetailsService
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ProvincesInput
import com.obledor.digital.marketplaceetransferscore.features.useCases.ProvincesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressDetailsComponentViewModel(
    private val addressDetailsService: ApiAddressDetailsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Set with postValue from inside the coroutine. Outside code reads it only through
     * provincesOutput, which is typed as read-only LiveData.
     */
    protected val _provincesOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val provincesOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _provincesOutput

    /**
     * Handle to the latest request. It is null until the first getProvinces call.
     */
    private var provincesJob: Job? = null

    /**
     * Each call cancels any pending request before launching its own coroutine, so only the
     * latest call sets the output.
     */
    fun getProvinces(functionality: String?, countryId: String?) {

        provincesJob?.cancel()
        provincesJob = viewModelScope.launch {

            // A new use case is built on each call from the injected service and the data store
            // passed to the base view model.
            val puc = ProvincesUseCase(addressDetailsService, coreModuleDataStore)

            val input = ProvincesInput(functionality, countryId)

            val result = puc(input)

            when (result) {
                is UseCaseResult.Success -> {
                    // The cast expects the success payload to be a ProvincesOutput. Only its
                    // result field is sent to the UI.
                    val data = result.data as ProvincesOutput
                    _provincesOutput.postValue(ViewModelOutputUIModel.Content(data.result))
                }
                is UseCaseResult.Error -> {
                    // Any failure is shown with the generic error alert
                    val error = result.error as UseCaseError
                    _provincesOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }
        }
    }

    /**
     * Every field is nullable and defaults to null, so an instance can start empty and be filled
     * in one field at a time.
     */
    data class AddressDetails(
        var addressLine1: String? = null,
        var addressLine2: String? = null,
        var town_city: String? = null,
        var provinceId: String? = null,
        var provinceDescription: String? = null,
        var postalCode: String? = null,
        var countryId: String? = null,
        var countryDescription: String? = null
    )

    /**
     * The getter builds a new alert on each read. Title and message use the same string resource,
     * and both are null when viewContext is null.
     */
    val errorAlertData: EbkTopAlertData get() {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
    }
}
