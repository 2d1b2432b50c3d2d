/*
 * Drives emailing a document and checking the typed address before it is sent. sendDocument posts
 * Loading to the sendEmail stream and runs SendEmailUseCase with the given ids and address. It
 * then posts Content carrying a success alert or Error carrying an error alert. Observers read
 * only the public sendEmail LiveData, while subclasses can post through _sendEmail. isValidEmail
 * works apart from sending: it returns a validity flag plus a localized field message and relies
 * on isValidEmailFormat for the pattern check. The protected open hooks let subclasses change
 * alert content or validation rules.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiSendEmailService
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.SendEmailInput
import com.obledor.digital.marketplaceChequesCore.useCases.voidCheque.SendEmailUseCase
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

open class SendDocumentViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val sendEmailService: ApiSendEmailService
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Backing stream for sendEmail; each send posts Loading first and then exactly one of Content
     * or Error for the Success or Error result.
     */
    protected val _sendEmail = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val sendEmail: LiveData<ViewModelOutputUIModel<*, *, *>> = _sendEmail

    open fun sendDocument(documentID: Int?, accountNumber: String?, deliverId: Int?, email: String?) {
        // Runs in viewModelScope, so the send is cancelled when this view model is cleared;
        // postValue is used because the value is set from a coroutine.
        viewModelScope.launch {
            _sendEmail.postValue(ViewModelOutputUIModel.Loading)
            // A new use case is built on every call; the input takes email second, ahead of
            // accountNumber, unlike this method's parameter order.
            val seuc = SendEmailUseCase(sendEmailService, coreModuleDataStore)
            val input = SendEmailInput(documentID, email, accountNumber, deliverId)
            when (val result = seuc.invoke(input)) {
                is UseCaseResult.Success -> {
                    _sendEmail.postValue(
                        ViewModelOutputUIModel.Content(
                            getSuccessAlertData()
                        )
                    )
                }
                is UseCaseResult.Error -> {
                    _sendEmail.postValue(
                        ViewModelOutputUIModel.Error(
                            getErrorAlertData()
                        )
                    )
                }
            }
        }
    }

    /**
     * The same message string fills both of the last two arguments; both are null when viewContext
     * is null.
     */
    protected open fun getSuccessAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Success,
            true,
            null,
            null,
            null,
            viewContext?.getString(R.string.general_emailSuccessMessage),
            viewContext?.getString(R.string.general_emailSuccessMessage)
        )
    }

    protected open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            null,
            null,
            null,
            viewContext?.getString(R.string.general_emailErrorMessage),
            viewContext?.getString(R.string.general_emailErrorMessage)
        )
    }

    /**
     * A null or blank address gives (false, required-field message); a malformed one gives (false,
     * not-valid message); otherwise (true, null).
     */
    open fun isValidEmail(email: String?): Pair<Boolean, String?> {
        return if (!email.isNullOrBlank()) {
            if (!isValidEmailFormat(email)) {
                Pair(false, viewContext?.getString(R.string.general_errorNotValidField))
            } else {
                Pair(true, null)
            }
        } else {
            Pair(false, viewContext?.getString(R.string.general_errorRequiredField))
        }
    }

    protected open fun isValidEmailFormat(email: String): Boolean {
        val pattern =
            Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
        val matcher: Matcher = pattern.matcher(email)

        return matcher.find()
    }
}
