/*
 * Sends one consent's accepted or refused state to the update use case and reports the outcome
 * through an observable event. Each updateConsent call first posts Loading, then builds the
 * service input from its three arguments and waits for the use case inside viewModelScope. A
 * success with a result posts Content carrying that Boolean, and both a missing result and a use
 * case error post Error with the same top-alert data. Subclasses can override updateConsent and
 * getErrorAlertData, and can post to the protected event themselves.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.updateConsent

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.dataProtection.consents.UpdateUserConsentServiceInput
import com.obledor.digital.ebankitbase.features.useCases.dataProtection.consents.UpdateUserConsentUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch

open class UpdateConsentViewModel(
    private val updateUserConsentUseCase: UpdateUserConsentUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Only this class and its subclasses write here; observers get it read-only through
     * editedConsent.
     */
    protected val _editedConsent: SingleLiveEvent<ViewModelOutputUIModel<Boolean, EbkTopAlertData, Nothing>> = SingleLiveEvent()
    val editedConsent: LiveData<ViewModelOutputUIModel<Boolean, EbkTopAlertData, Nothing>>
        get() = _editedConsent

    /**
     * Returns at once, and the outcome arrives later on editedConsent as Loading followed by
     * either Content or Error.
     */
    open fun updateConsent(consentId: Int, versionId: Int, isAccepted: Boolean) {
        viewModelScope.launch {
            // Posted before the request is built, so observers can show progress for the whole
            // call.
            _editedConsent.postValue(ViewModelOutputUIModel.Loading)
            val input = UpdateUserConsentServiceInput(
                consentId = consentId,
                versionId = versionId,
                accepted = isAccepted
            )
            when (val output = updateUserConsentUseCase(input)) {
                is UseCaseResult.Success -> {
                    // A success whose result is null is treated as a failure, so the UI gets the
                    // same error alert as for a use case error.
                    output.data.result?.let {
                        _editedConsent.postValue(ViewModelOutputUIModel.Content(it))
                    } ?: run {
                        _editedConsent.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
                is UseCaseResult.Error -> {
                    _editedConsent.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Title and subtitle use the same string. Both are null when viewContext returns null.
     */
    protected open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.personalData_manageConsentsErrorMessage),
            messageText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.personalData_manageConsentsErrorMessage),
        )
    }
}
