/*
 * Sends a document by email for an operation and checks the address typed for it. sendDocument
 * runs in viewModelScope. It posts Loading, then either Content with a success alert or Error with
 * an error alert, to an event stream the screen observes through sendEmail. isValidEmail returns a
 * validity flag with a localized message, using the open isValidEmailFormat check. Alert and
 * message texts come from viewContext, so they are null when no context is attached.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.sendEmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.SendDocumentInput
import com.obledor.digital.ebankitbase.features.useCases.muc.documents.SendDocumentUseCase
import com.obledor.digital.ebankitbaseui.R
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
import java.util.regex.Pattern

/**
 * Open so subclasses can override sending, validation and alert content; mucService is kept to
 * build the use case on each send.
 */
open class SendDocumentViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Keys under which the operation id and address go into the request arguments.
     */
    companion object {
        private const val OPERATION_ID_ARGUMENT = "operationId"
        private const val EMAIL_ARGUMENT = "email"
    }

    /**
     * Only this class and subclasses post here; observers get the read-only sendEmail view.
     */
    protected val _sendEmail = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val sendEmail: LiveData<ViewModelOutputUIModel<*, *, *>> = _sendEmail


    open fun sendDocument(operationId: String?, email: String) {
        viewModelScope.launch {
            // A null id skips the request and never posts Loading, so the screen goes straight to
            // the error alert.
            operationId ?: let {
                _sendEmail.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                return@launch
            }

            val arguments = hashMapOf<String, Any?>(
                OPERATION_ID_ARGUMENT to operationId,
                EMAIL_ARGUMENT to email
            )

            _sendEmail.postValue(ViewModelOutputUIModel.Loading)

            // A new use case is built per call; a Success whose data has a null result is handled
            // like an Error.
            SendDocumentUseCase(mucService, coreModuleDataStore)(SendDocumentInput(arguments = arguments as HashMap<String, String>)).let { result ->
                when (result) {
                    is UseCaseResult.Success -> result.data.result?.let {
                        _sendEmail.postValue(ViewModelOutputUIModel.Content(getSuccessAlertData()))
                    } ?: let {
                        _sendEmail.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }

                    is UseCaseResult.Error -> _sendEmail.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Null, empty or blank input gives (false, required-field message), a failed format check
     * gives (false, invalid-field message), otherwise (true, null); e.g. "   " yields the
     * required-field message.
     */
    open fun isValidEmail(email: String?): Pair<Boolean, String?> {
        if (email.isNullOrBlank()) return Pair(false, viewContext?.getString(R.string.general_errorRequiredField))
        if (!isValidEmailFormat(email)) return Pair(
            false,
            viewContext?.getString(R.string.general_errorNotValidField)
        )
        return Pair(true, null)
    }

    protected open fun isValidEmailFormat(email: String): Boolean {
        val pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
        return pattern.matcher(email).find()
    }

    protected open fun getSuccessAlertData(): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.general_emailSuccessMessage),
        messageText = viewContext?.getString(R.string.general_emailSuccessMessage)
    )

    protected open fun getErrorAlertData(): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.general_emailErrorMessage),
        messageText = viewContext?.getString(R.string.general_emailErrorMessage)
    )

}
