/*
 * Drives a screen that unlocks a delegate's access codes. initViewData stores the delegate id and
 * display name, then posts the codes with status 9 as picker items. unlockDelegateAccessCode
 * copies the chosen ids into the shared accessCodeIdentifiers queue and starts unlockCall in
 * viewModelScope. unlockCall and handleSuccessUnlock call each other, removing the head of the
 * queue after each good result, until the queue is empty and one success alert is posted. The
 * first failure posts an error alert and ends the chain. initViewData must run first, because no
 * unlock starts while delegateId is null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.unlockCredentials

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.UnlockDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes.UnlockDelegateAccessCodeUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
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
import java.util.UUID

open class ManageUserAccessUnlockCredentialsViewModel(
    protected val unlockUseCase: UnlockDelegateAccessCodeUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Set only by initViewData. While it is null, unlockDelegateAccessCode and the continuation in
     * handleSuccessUnlock do nothing.
     */
    protected var delegateId: UUID? = null
    protected var delegateUserName: String = ""
    /**
     * Queue of ids still to unlock, where index 0 is the call in flight. For example, [a, b, c]
     * becomes [c] after two successful calls.
     */
    protected var accessCodeIdentifiers: MutableList<UUID> = mutableListOf()

    protected val _accessCodeListOutput : SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val accessCodeListOutput : SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = _accessCodeListOutput

    protected val _unlockOutput : SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val unlockOutput : LiveData<ViewModelOutputUIModel<*, *, *>> = _unlockOutput

    /**
     * An empty list still clears the queue but posts no output, so observers of unlockOutput see
     * nothing.
     */
    open fun unlockDelegateAccessCode(accessCodeIdentifiers : List<UUID>){
        delegateId?.let {
            viewModelScope.launch {
                // Qualified because the parameter shadows the field. Ids left over from an earlier
                // failed run are dropped before the new ones are queued.
                this@ManageUserAccessUnlockCredentialsViewModel.accessCodeIdentifiers.clear()
                this@ManageUserAccessUnlockCredentialsViewModel.accessCodeIdentifiers.addAll(accessCodeIdentifiers)
                // This tests the parameter, not the field, but both hold the same ids at this
                // point.
                if(accessCodeIdentifiers.isNotEmpty()){
                    unlockCall(it)
                }
            }
        }
    }

    open fun initViewData(
        delegateId : UUID?,
        userName : String?,
        accessCodeList : List<ManageUserAccessMainViewModel.AccessCode>
    ){
        this.delegateId = delegateId
        this.delegateUserName = userName.toDisplay()

        // The picker content goes out through postValue, so it may be set from any thread and
        // reaches observers asynchronously.
        _accessCodeListOutput.postValue(
            ViewModelOutputUIModel.Content(
                contentData = UnlockCredentialsData(accessCodeList.mapToEbkPickerViewItem())
            )
        )
    }

    // Unlocks the queued access codes one at a time, continuing from handleSuccessUnlock
    protected open suspend fun unlockCall(delegateId: UUID) {
        val delegateUnlockInput = UnlockDelegateAccessCodeServiceInput(
            delegateId = delegateId,
            accessCodeId = accessCodeIdentifiers[0]
        )

        when (val result = unlockUseCase.invoke(delegateUnlockInput)) {
            is UseCaseResult.Success -> {
                // A Success without a result counts as a failure. The code is not removed, so it
                // and every later code stay queued until the next unlockDelegateAccessCode call
                // replaces the queue.
                if (result.data.result != null) {
                    accessCodeIdentifiers.removeAt(0)
                    handleSuccessUnlock()
                } else {
                    handleErrorUnlock()
                }
            }
            is UseCaseResult.Error -> {
                handleErrorUnlock()
            }
        }
    }

    /**
     * Runs after the head was removed. With three ids, the success alert is posted only after the
     * third success, once for the whole batch. Each further code adds one level of nested suspend
     * calls.
     */
    protected open suspend fun handleSuccessUnlock(){
        if(accessCodeIdentifiers.isEmpty()){
            _unlockOutput.postValue(
                ViewModelOutputUIModel.Content(
                    contentData = EbkTopAlertData(
                        topAlertType = EbkTopAlertType.Success,
                        iconVisibility = true,
                        titleText = viewContext?.getString(R.string.security_unlockCredentialsSuccessMessage, delegateUserName),
                        messageText = viewContext?.getString(R.string.security_unlockCredentialsSuccessMessage, delegateUserName)
                    )
                )
            )
        } else {
            delegateId?.let {
                unlockCall(it)
            }
        }
    }

    /**
     * Ends the chain without calling unlockCall again. Codes unlocked before the failure are not
     * reported, and the failing id stays at the head of the queue.
     */
    protected open fun handleErrorUnlock(){
        _unlockOutput.postValue(
            ViewModelOutputUIModel.Content(
                contentData = EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Error,
                    iconVisibility = true,
                    titleText = viewContext?.getString(R.string.security_unlockCredentialsErrorMessage),
                    messageText = viewContext?.getString(R.string.security_unlockCredentialsErrorMessage)
                )
            )
        )
    }

    /**
     * Keeps only codes whose statusId is 9 and numbers them by position in the filtered list. The
     * access code's own id travels in tag. For example, statuses [9, 1, 9] give items with ids 0
     * and 1, for the first and third codes.
     */
    protected open fun List<ManageUserAccessMainViewModel.AccessCode>.mapToEbkPickerViewItem() : List<EbkPickerViewItem>{
        return this
            .filter { it.statusId == 9 }
            .mapIndexed { index, accessCode ->
                EbkPickerViewItem(
                    id = index,
                    label1 = accessCode.description.toDisplay(),
                    tag = accessCode.id
                )
            }
    }

    /**
     * Payload posted as Content on accessCodeListOutput.
     */
    open class UnlockCredentialsData(
        val accessCodeList : List<EbkPickerViewItem>
    )
}
