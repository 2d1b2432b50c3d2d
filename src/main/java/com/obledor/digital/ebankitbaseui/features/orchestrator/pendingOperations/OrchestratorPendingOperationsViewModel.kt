/*
 * Cancels a pending operation through a decline use case and builds the popup and top-alert data
 * shown around that cancellation. cancelPendingOperation posts its outcome to _cancelPending,
 * which the screen observes through cancelPending. On a successful cancel it re-runs query with
 * the caller's parameters before posting, so the list is refreshed. The selection-mode flag and
 * the selected transaction id are plain state kept between calls. Every text is read through
 * viewContext, so each one is null while no context is attached.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclinePendingInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.DeclinePendingUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch
import java.util.UUID

open class OrchestratorPendingOperationsViewModel(
    private val mucService: MucService,
    orchestratorService: OrchestratorService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorBaseViewModel(
    orchestratorService,
    mucService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Public and also reachable through setIsToActivateSelectionMode and getIsActiveSelectionMode;
     * both routes read and write this same field.
     */
    var isToActivateSelectionMode: Boolean = false
    private var mSelectedOperationTransactionId: String? = null


    /**
     * Protected so subclasses can post their own outcomes; observers only see the read-only
     * cancelPending.
     */
    protected val _cancelPending: MutableLiveData<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val cancelPending: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _cancelPending


    /**
     * A null operationId posts the error alert at once, and no service call is made; every other
     * path also ends in exactly one post to _cancelPending.
     */
    open fun cancelPendingOperation(operationId: UUID?, queryParameters: Map<String, String>) {
        viewModelScope.launch {
            if (operationId == null) {
                //Handle error
                _cancelPending.postValue(ViewModelOutputUIModel.Error(getErrorCancelAlertData()))
                return@launch
            }

            val useCase =
                DeclinePendingUseCase(mucService, coreModuleDataStore = coreModuleDataStore)

            // The second argument is passed as null, and the status is the Cancelled authorization
            // status id, so the decline is sent as a cancellation.
            val input =
                DeclinePendingInput(operationId, null, AuthorizationStatus.Cancelled.id)
            val result: UseCaseResult<Any, Any> = useCase.invoke(input)
            when (result) {
                is UseCaseResult.Success -> {
                    // A Success only counts as a real cancel when the GenericOutput carries a
                    // non-null result; a Success whose result is null is reported with the same
                    // error alert as a use case Error.
                    if ((result.data as GenericOutput).result != null) {
                        // Refreshes the list with the caller's query parameters before the success
                        // alert is posted.
                        query(queryParameters)
                        _cancelPending.postValue(ViewModelOutputUIModel.Content(getCancelSuccessAlertData()))
                    } else {
                        _cancelPending.postValue(ViewModelOutputUIModel.Error(getErrorCancelAlertData()))
                    }
                }

                is UseCaseResult.Error -> {
                    // Use case errors are shown with the error alert
                    _cancelPending.postValue(ViewModelOutputUIModel.Error(getErrorCancelAlertData()))
                }

            }
        }
    }

    /**
     * The text and the accessibility text of each button come from the same string resource. The
     * alertResultKey and buttonClickKey values, "cancelPending" and "close", tell the caller which
     * button was pressed. The same two button objects go both into CancelPopupData and into the
     * alert data.
     */
    open fun getCancelPendingPopup(): OrchestratorPendingInputFormViewModel.CancelPopupData {

        val btnOk =
            EbkAlertButtonObj(
                viewContext?.getString(R.string.pendingOperations_cancelPopupYesButton)
                    .toDisplay(),
                viewContext?.getString(R.string.pendingOperations_cancelPopupYesButton)
                    .toDisplay(),
                alertResultKey = "cancelPending",
                buttonClickKey = "cancelPending")
        val btnClose =
            EbkAlertButtonObj(
                viewContext?.getString(R.string.pendingOperations_cancelPopupCloseButton)
                    .toDisplay(),
                viewContext?.getString(R.string.pendingOperations_cancelPopupCloseButton)
                    .toDisplay(),
                buttonType = EbkButton.ButtonType.Secondary,
                alertResultKey = "close",
                buttonClickKey = "close")
        return OrchestratorPendingInputFormViewModel.CancelPopupData(
            btnOk,
            btnClose,
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                null,
                titleText = viewContext?.getString(R.string.pendingOperations_cancelPopupTitle),
                titleAccessibilityText = viewContext?.getString(R.string.pendingOperations_cancelPopupTitle),
                messageText = viewContext?.getString(
                    R.string.pendingOperations_cancelPopupMessage
                ),
                messageAccessibilityText = viewContext?.getString(R.string.pendingOperations_cancelPopupMessage),
                buttonObj = btnOk,
                secondaryButtonObj = btnClose
            )
        )
    }


    /**
     * Same effect as assigning isToActivateSelectionMode directly; open so subclasses can react to
     * the change.
     */
    open fun setIsToActivateSelectionMode(value: Boolean) {
        isToActivateSelectionMode = value
    }

    open fun getIsActiveSelectionMode(): Boolean {
        return isToActivateSelectionMode
    }

    /**
     * Called with no argument, it clears the selection back to null.
     */
    open fun setSelectedOperationTransactionId(operation: String? = null) {
        mSelectedOperationTransactionId = operation
    }

    open fun getSelectedOperationTransactionId(): String? {
        return mSelectedOperationTransactionId
    }

    /**
     * Success top alert with its icon shown; the message and the accessibility text use the same
     * string resource. Protected and open so subclasses can replace the alert.
     */
    protected open fun getCancelSuccessAlertData(): EbkTopAlertData {

        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            messageText = viewContext?.getString(
                R.string.pendingOperations_cancelSuccessMessage
            ),
            messageAccessibilityText = viewContext?.getString(R.string.pendingOperations_cancelSuccessMessage),
            iconVisibility = true
        )

    }

    /**
     * Error top alert shared by all three failure paths of cancelPendingOperation: a null id, a
     * Success with a null result and a use case Error.
     */
    protected open fun getErrorCancelAlertData(): EbkTopAlertData {

        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            messageText = viewContext?.getString(
                R.string.pendingOperations_cancelErrorMessage
            ),
            messageAccessibilityText = viewContext?.getString(R.string.pendingOperations_cancelErrorMessage),
            iconVisibility = true
        )

    }
}
