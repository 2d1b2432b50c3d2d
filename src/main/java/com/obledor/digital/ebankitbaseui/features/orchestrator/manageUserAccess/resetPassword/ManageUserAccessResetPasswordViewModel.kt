/*
 * Resets a delegate's access code and turns the outcome into top-alert data for the screen. The
 * picker list built from delivery types lets the user choose how the new code is sent.
 * resetDelegateAccessCode then posts Loading and calls the use case in viewModelScope. It then
 * posts either Content holding the success alert or Error holding the error alert through one
 * shared event. The alert builders are open, so subclasses can change texts without touching the
 * request flow.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.resetPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.ResetDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes.ResetDelegateAccessCodeUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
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
import kotlinx.coroutines.launch

open class ManageUserAccessResetPasswordViewModel(
    private val resetDelegateAccessCodeUseCase: ResetDelegateAccessCodeUseCase,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Each reset call posts Loading and then exactly one Content or Error. The field is protected
     * so subclasses overriding the reset can post to the same stream.
     */
    protected val _resetDelegateAccessCode = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Observers get a read-only view, so only this class and its subclasses can post.
     */
    val resetDelegateAccessCode: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _resetDelegateAccessCode

    /**
     * A null list gives an empty options list, but the title is still set.
     */
    fun mapDeliveryTypesToPickerList(deliveryTypes: List<ManageUserAccessMainViewModel.DeliveryTypes>?): EbkPickerListDialogFragment.EbkPickerListData {
        val pickerViewItems = arrayListOf<EbkPickerViewItem>()

        deliveryTypes?.forEach {
            // Entries missing either field are skipped. For example, (1,"SMS"), (null,"Email") and
            // (3,null) give one option with id 1.
            if (it.id != null && it.description != null) {
                pickerViewItems.add(
                    EbkPickerViewItem(
                        id = it.id,
                        label1 = it.description
                    )
                )
            }
        }

        return EbkPickerListDialogFragment.EbkPickerListData(
            titleText = viewContext?.getString(R.string.security_resetPasswordSendPasswordDropdown)
                .toDisplay(),
            options = pickerViewItems
        )
    }

    /**
     * deliveryTypeId, delegateId and accessCodeId go into the service input, while delegateName is
     * used only to fill in the success message.
     */
    open fun resetDelegateAccessCode(
        deliveryTypeId: Int,
        delegateId: String,
        accessCodeId: String,
        delegateName: String?
    ) {
        // Loading is posted before the coroutine starts, so observers see progress before the
        // request runs.
        _resetDelegateAccessCode.postValue(ViewModelOutputUIModel.Loading)

        viewModelScope.launch {
            val input = ResetDelegateAccessCodeServiceInput(
                deliveryTypeId = deliveryTypeId,
                delegateId = delegateId,
                accessCodeId = accessCodeId
            )
            when (val result = resetDelegateAccessCodeUseCase(input)) {
                is UseCaseResult.Success -> {
                    // A Success whose payload result is null is treated as a failure and shows the
                    // same alert as UseCaseResult.Error.
                    if (result.data.result != null) {
                        _resetDelegateAccessCode.postValue(
                            ViewModelOutputUIModel.Content(
                                getSuccessAlertData(
                                    delegateName
                                )
                            )
                        )
                    } else {
                        _resetDelegateAccessCode.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData()
                            )
                        )
                    }
                }
                is UseCaseResult.Error -> {
                    _resetDelegateAccessCode.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Title and message both come from the same string resource, and with no viewContext both are
     * null.
     */
    protected open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            messageText = viewContext?.getString(R.string.security_resetPasswordErrorMessage),
            titleText = viewContext?.getString(R.string.security_resetPasswordErrorMessage)
        )
    }

    /**
     * delegateName is passed as the format argument of the success string, and null is passed on
     * as it is.
     */
    protected open fun getSuccessAlertData(delegateName: String?): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Success,
            true,
            messageText = viewContext?.getString(
                R.string.security_resetPasswordSuccessMessage,
                delegateName
            ),
            titleText = viewContext?.getString(
                R.string.security_resetPasswordSuccessMessage,
                delegateName
            )
        )
    }
}
