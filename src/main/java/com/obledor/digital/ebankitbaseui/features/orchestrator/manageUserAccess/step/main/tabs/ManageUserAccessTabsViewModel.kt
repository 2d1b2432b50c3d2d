/*
 * Backs the tabs of the manage-user-access screen. It turns the contract users held by the main
 * step into list items for one relation type, and it changes a chosen user's relation status
 * through the update use case. A status change first posts Loading. It then posts either Content
 * carrying a success alert or Error carrying an error alert, on one event stream that the view
 * observes through updateUserRelationStatus. The alert builders choose their texts from
 * newRelationStatusId: 1 selects the give-access strings and any other value selects the no-access
 * strings. These builders are open so subclasses can replace them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.serviceInputs.contracts.UpdateUserRelationStatusServiceInput
import com.obledor.digital.ebankitbase.features.useCases.contracts.UpdateUserRelationStatusUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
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

open class ManageUserAccessTabsViewModel(
    private val updateUserRelationStatusUseCase: UpdateUserRelationStatusUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Kept protected so subclasses can post results to it, while outside code only reads the
     * LiveData view declared below.
     */
    protected val _updateUserRelationStatus: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent()
    val updateUserRelationStatus: LiveData<ViewModelOutputUIModel<*, *, *>> = _updateUserRelationStatus

    /**
     * Keeps the users whose userRelationType equals the argument under Kotlin ==, so a null
     * argument keeps only users whose type is also null. Each kept user becomes a list item whose
     * id is the userId, and the user's accessibilityIconText fills moreOptionsAccessibilityText. A
     * null list gives an empty list.
     */
    open fun filterUsersByRelationType(
        contractUserDataList: List<ManageUserAccessMainViewModel.ContractUser>?,
        userRelationType: Int?
    ): List<EbkListWithIconAndBottomSheetOptionsItem> {
        return if (contractUserDataList != null) {
            contractUserDataList
                .filter { it.userRelationType == userRelationType }
                .map { user ->
                    EbkListWithIconAndBottomSheetOptionsItem(
                        secondLabelText = user.secondLabelText,
                        id = user.userId,
                        firstLabelText = user.firstLabelText,
                        thirdLabelText = user.thirdLabelText,
                        fourthLabelText = user.fourthLabelText,
                        moreOptions = user.moreOptions,
                        userIcon = user.userIcon,
                        itemAccessibilityText = user.itemAccessibilityText,
                        moreOptionsAccessibilityText = user.accessibilityIconText
                    )
                }
        } else {
            emptyList()
        }
    }

    /**
     * Runs in viewModelScope, so the request is tied to the view model's lifetime. Example: an
     * item with id "u1" and newRelationStatusId 1 calls the use case with the owner's contract
     * number, user "u1" and status 1. It then posts a give-access success alert naming the item's
     * secondLabelText.
     */
    open fun updateUserRelationStatus(item: EbkListWithIconAndBottomSheetOptionsItem, newRelationStatusId: Int) {
        viewModelScope.launch {
            // The contract number comes from the owner profile in the core data store; when the
            // profile or the number is null, the use case is not invoked.
            val contractNumber = coreModuleDataStore.userInformation.ownerUserProfile?.contractNumber
            // Loading is posted before the id check, so an item without an id still produces
            // Loading followed by Error.
            _updateUserRelationStatus.postValue(ViewModelOutputUIModel.Loading)
            // An item without an id cannot be sent to the service. It is reported with the same
            // error alert a failed call would give, and the coroutine stops.
            val selectedUserId = item.id ?: run {
                _updateUserRelationStatus.postValue(
                    ViewModelOutputUIModel.Error(
                        errorData = getErrorAlertData(newRelationStatusId)
                    )
                )
                return@launch
            }

            val useCaseResult = contractNumber?.let {
                updateUserRelationStatusUseCase.invoke(
                    UpdateUserRelationStatusServiceInput(
                        contractId = it,
                        userId = selectedUserId,
                        relationStatusId = newRelationStatusId
                    )
                )
            }
            useCaseResult?.let {
                when (useCaseResult) {
                    is UseCaseResult.Success -> {
                        // A Success whose data.result is null is treated as a failure and shows
                        // the error alert, so only a non-null result yields the success alert.
                        if (useCaseResult.data.result != null) {
                            _updateUserRelationStatus.postValue(
                                ViewModelOutputUIModel.Content(
                                    contentData = getSuccessAlertData(item.secondLabelText, newRelationStatusId)
                                )
                            )
                        } else {
                            _updateUserRelationStatus.postValue(
                                ViewModelOutputUIModel.Error(
                                    errorData = getErrorAlertData(newRelationStatusId)
                                )
                            )
                        }
                    }

                    is UseCaseResult.Error -> {
                        // Every use-case error maps to the same status-dependent alert, and the
                        // error's details are not passed on.
                        _updateUserRelationStatus.postValue(
                            ViewModelOutputUIModel.Error(
                                errorData = getErrorAlertData(newRelationStatusId)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Title and message use the same string resource, and both texts are null when viewContext is
     * null.
     */
    protected open fun getErrorAlertData(newRelationStatusId: Int): EbkTopAlertData {
        // Only status 1 selects the give-access text; 0, 2 or any other id falls through to the
        // no-access text.
        return if (newRelationStatusId == 1) {
            EbkTopAlertData(
                topAlertType = EbkTopAlertType.Error,
                true,
                titleText = viewContext?.getString(R.string.security_manageUserAccessGiveAccessErrorMessage),
                messageText = viewContext?.getString(R.string.security_manageUserAccessGiveAccessErrorMessage),
            )
        } else {
            EbkTopAlertData(
                topAlertType = EbkTopAlertType.Error,
                true,
                titleText = viewContext?.getString(R.string.security_manageUserAccessNoAccessErrorMessage),
                messageText = viewContext?.getString(R.string.security_manageUserAccessNoAccessErrorMessage),
            )
        }
    }

    /**
     * secondLabelText is passed as the format argument of the chosen string, so the alert names
     * the user as shown on the item's second label; status 1 again selects the give-access
     * wording.
     */
    protected open fun getSuccessAlertData(secondLabelText: String, newRelationStatusId: Int): EbkTopAlertData {
        return if (newRelationStatusId == 1) {
            EbkTopAlertData(
                topAlertType = EbkTopAlertType.Success,
                true,
                titleText = viewContext?.getString(R.string.security_manageUserAccessGiveAccessSuccessMessage, secondLabelText),
                messageText = viewContext?.getString(R.string.security_manageUserAccessGiveAccessSuccessMessage, secondLabelText)
            )
        } else {
            EbkTopAlertData(
                topAlertType = EbkTopAlertType.Success,
                true,
                titleText = viewContext?.getString(R.string.security_manageUserAccessNoAccessSuccessMessage, secondLabelText),
                messageText = viewContext?.getString(R.string.security_manageUserAccessNoAccessSuccessMessage, secondLabelText),
            )
        }
    }
}
