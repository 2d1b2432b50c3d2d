/*
 * Declines one or more pending operations and reports the outcome to the UI as an alert event.
 * decline first calls handleMessagesToDisplay to fill four message fields, then picks the bulk or
 * single use case by list size and posts either Content with success alert data or Error with
 * error alert data on declinePending. The message fields are state shared between
 * handleMessagesToDisplay and the two alert builders, so each alert shows the texts set by the
 * most recent decline call. Subclasses can override decline, both alert builders and the message
 * selection.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.decline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclineBulkPendingInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclinePendingInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.DeclineBulkPendingUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.DeclinePendingUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.util.UUID

import kotlinx.coroutines.launch

open class DeclinePendingViewModel(
    private val declineBulkPendingUseCase: DeclineBulkPendingUseCase,
    private val declinePendingUseCase: DeclinePendingUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Backing field behind the read-only declinePending; protected so subclasses can post their
     * own results to the same stream.
     */
    protected val _declinePending: MutableLiveData<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val declinePending: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _declinePending

    /**
     * Written only by handleMessagesToDisplay and read only by the alert builders; they start
     * empty and keep the previous call's texts when viewContext is null.
     */
    private var successMessageText = ""
    private var accessibilitySuccessMessageText = ""
    private var errorMessageText = ""
    private var accessibilityErrorMessageText = ""

    /**
     * Returns null for a null list, false for zero or one id and true for two or more, e.g. three
     * ids give true and an empty list gives false.
     */
    fun isBulk(operationIdsList: List<UUID>?) =
        operationIdsList?.size?.let { it > 1 }

    open fun decline(operationsIdList: List<UUID>, reason: String?, isOperationViewKeyThirdParty: Boolean) {
        viewModelScope.launch {
            // A null answer ends the coroutine without posting anything, so observers see no
            // result.
            val isBulk = isBulk(operationsIdList)?: return@launch
            // Runs before the use case call so that whichever alert is built afterwards reads
            // texts matching this call's bulk and third-party flags.
            handleMessagesToDisplay(isBulk, isOperationViewKeyThirdParty)
            val result = when (isBulk) {
                true -> declineBulkPendingUseCase(
                    DeclineBulkPendingInput(
                        operationIds = operationsIdList,
                        reason = reason,
                        authorizationStatusId = AuthorizationStatus.Declined.id
                    )
                )

                // An empty list also lands here because its size is not above one; firstOrNull
                // then yields null and the coroutine returns without posting any alert.
                false -> declinePendingUseCase(
                    DeclinePendingInput(
                        operationId = operationsIdList.firstOrNull() ?: return@launch,
                        reason = reason,
                        authorizationStatusId = AuthorizationStatus.Declined.id
                    )
                )
            }

            when (result) {
                is UseCaseResult.Success -> {
                    // A successful call whose inner result is null is still reported as an error
                    // alert.
                    val data = result.data.result
                    if (data != null) {
                        // postValue hands the value to the main thread; if several values are
                        // posted before it runs, observers only receive the last one.
                        _declinePending.postValue(
                            ViewModelOutputUIModel.Content(
                                contentData = getSuccessAlertData()
                            )
                        )
                    } else {
                        _declinePending.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData()
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    val exception = result.error
                    _declinePending.postValue(
                        ViewModelOutputUIModel.Error(
                            getErrorAlertData()
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the alert from the current success texts, so its content depends on the last
     * handleMessagesToDisplay call.
     */
    open fun getSuccessAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageText = successMessageText,
            messageAccessibilityText = accessibilitySuccessMessageText
        )
    }

    /**
     * Same as the success builder but uses the error type and the error texts.
     */
    open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = errorMessageText,
            messageAccessibilityText = accessibilityErrorMessageText
        )
    }

    /**
     * Chooses one of four text sets: the third-party flag selects the cancel wording and otherwise
     * the decline wording, and the bulk flag selects plural over singular. The accessibility text
     * is set to the same string as the visible one in every branch.
     */
    protected open fun handleMessagesToDisplay(isBulk: Boolean, isOperationViewKeyThirdParty: Boolean) {
        viewContext?.let { context ->
            if (isOperationViewKeyThirdParty) {
                // For example, a third-party view with two ids gets the plural cancel success and
                // error messages.
                if (isBulk) {
                    successMessageText = context.getString(R.string.pendingOperations_cancelOperationsSuccessMessage).toDisplay()
                    accessibilitySuccessMessageText = context.getString(R.string.pendingOperations_cancelOperationsSuccessMessage).toDisplay()
                    errorMessageText = context.getString(R.string.pendingOperations_cancelOperationsErrorMessage).toDisplay()
                    accessibilityErrorMessageText = context.getString(R.string.pendingOperations_cancelOperationsErrorMessage).toDisplay()
                } else {
                    successMessageText = context.getString(R.string.pendingOperations_cancelSuccessMessage).toDisplay()
                    accessibilitySuccessMessageText = context.getString(R.string.pendingOperations_cancelSuccessMessage).toDisplay()
                    errorMessageText = context.getString(R.string.pendingOperations_cancelErrorMessage).toDisplay()
                    accessibilityErrorMessageText = context.getString(R.string.pendingOperations_cancelErrorMessage).toDisplay()
                }
            } else {
                // A view that is not third-party uses the decline messages, plural for bulk and
                // singular otherwise.
                if (isBulk) {
                    successMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineToastMessagePlural).toDisplay()
                    accessibilitySuccessMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineToastMessagePlural).toDisplay()
                    errorMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineErrorMessagePlural).toDisplay()
                    accessibilityErrorMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineErrorMessagePlural).toDisplay()
                } else {
                    successMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineToastMessageSingular).toDisplay()
                    accessibilitySuccessMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineToastMessageSingular).toDisplay()
                    errorMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineErrorMessageSingular).toDisplay()
                    accessibilityErrorMessageText = context.getString(R.string.activity_pendingMyApprovalsDeclineErrorMessageSingular).toDisplay()
                }
            }
        }
    }

}
