/*
 * Backs the screen for writing a new secure message or a reply. start keeps only the message types
 * allowed in front and splits them into top-level and child lists, so it must run before the
 * picker getters, which otherwise return empty lists. sendMessage calls the use case in
 * viewModelScope and posts Loading, then Content or Error, to one output stream. The remaining
 * methods build popup and top-alert data from viewContext strings, so their text is null while
 * viewContext is null.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.send

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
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
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.SendSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.useCases.sendMessages.SendSecureMessageUseCase
import com.obledor.digital.ebankitsecuremessagesui.R

import kotlinx.coroutines.launch

open class SendNewSecureMessageViewModel(
    private val sendMessageUseCase: SendSecureMessageUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    companion object {
        /**
         * sendMessage compares its tag argument with this value: an equal tag gets the new-message
         * success alert, and any other tag gets the reply success alert.
         */
        private const val SEND_MESSAGE_TAG = "SendSecureMessageDialogFragment"
    }

    /**
     * Filled by start and replaced on each later call; the two lists below are derived from this
     * one.
     */
    private var allMessagesType: List<MessageTypeDTO> = listOf()
    private var messagesTypeOnlyParent: List<MessageTypeDTO> = listOf()
    private var messagesTypeWithParent: List<MessageTypeDTO> = listOf()

    /**
     * Protected so subclasses can post to it, while callers see only the read-only
     * sendMessageOutput below.
     */
    protected val _sendMessage = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val sendMessageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _sendMessage

    /**
     * Example: given A(id 1, no parent, allowed), B(id 2, parent 1, allowed) and C(id 3, parent 1,
     * not allowed), C is dropped, the top-level list is [A] and the child list is [B].
     */
    open fun start(messagesType: List<MessageTypeDTO>) {
        allMessagesType = messagesType.filter { it.allowInFront }
        messagesTypeOnlyParent = allMessagesType.filter { it.parentId == null }
        messagesTypeWithParent = allMessagesType.filter { it.parentId != null }
    }

    /**
     * Returns the children of one top-level type as picker items and marks the first as selected;
     * a parent with no children, or an id never seen by start, yields an empty list and nothing is
     * selected.
     */
    open fun getMessagesTypeByParentId(messageTypeId: Int): List<EbkPickerViewItem> {
        val list = mapMessageTypeToPickerList(messagesTypeWithParent.filter { it.parentId == messageTypeId })
        // The first child type is preselected
        list.firstOrNull()?.isSelected = true
        return list
    }

    /**
     * Maps the same children as getMessagesTypeByParentId to fresh items and returns the first,
     * but does not set isSelected; returns null when the parent has no child with a non-blank
     * description.
     */
    fun getDefaultValueByParentId(messageTypeId: Int): EbkPickerViewItem? {
        return mapMessageTypeToPickerList(messagesTypeWithParent.filter { it.parentId == messageTypeId }).firstOrNull()
    }

    /**
     * Only types whose parentId is null reach the top-level picker.
     */
    fun getMessagesToTypePicker(): List<EbkPickerViewItem> {
        return mapMessageTypeToPickerList(messagesTypeOnlyParent)
    }

    /**
     * parentMessageId is passed to the input unchanged and may be null; subject, message and
     * messageTypeId are sent without checks here.
     */
    open fun sendMessage(parentMessageId: Int?, subject: String, message: String, messageTypeId: Int, tag: String) {
        viewModelScope.launch {
            // Loading is posted before the use case runs, so observers see it ahead of the Content
            // or Error for the same call.
            _sendMessage.postValue(ViewModelOutputUIModel.Loading)

            val result = sendMessageUseCase(
                SendSecureMessageInput(
                    parentMessageId,
                    subject,
                    message,
                    messageTypeId
                )
            )

            when (result) {
                is UseCaseResult.Success -> {
                    // A Success whose data.result is null falls through to the elvis branch and is
                    // reported with the same error alert as a failed call.
                    result.data.result?.let {
                        _sendMessage.postValue(
                            ViewModelOutputUIModel.Content(
                                if (tag == SEND_MESSAGE_TAG) getSuccessSendNewMessageAlertData() else getSuccessReplyMessageAlertData()
                            )
                        )
                    } ?: _sendMessage.postValue(ViewModelOutputUIModel.Error(getErrorSendMessageAlertData()))
                }
                is UseCaseResult.Error -> {
                    result.error
                    // Every error result gets the same generic alert, whatever error the use case
                    // returned.
                    _sendMessage.postValue(ViewModelOutputUIModel.Error(getErrorSendMessageAlertData()))
                }
            }
        }
    }

    /**
     * Builds the confirmation shown when closing a reply. The buttons are also returned on their
     * own, so the caller can match the result keys "yesCloseButton" and "cancelButton" against
     * them. Each title and message string is passed twice, in consecutive positions.
     */
    open fun getCloseReplyAlertData(): CloseAlertData {
        val yesCloseButton = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.secureMessages_replyMessagesPopupYesButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.secureMessages_replyMessagesPopupYesButton).toDisplay(),
            alertResultKey = "yesCloseButton",
            buttonClickKey = "yesCloseButton",
        )

        val cancelButton = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.secureMessages_replyMessagesPopupCloseButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.secureMessages_replyMessagesPopupCloseButton).toDisplay(),
            alertResultKey = "cancelButton",
            buttonClickKey = "cancelButton",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val closePopupAlertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            viewContext?.getString(R.string.secureMessages_replyMessagesPopupTitle),
            viewContext?.getString(R.string.secureMessages_replyMessagesPopupTitle),
            viewContext?.getString(R.string.secureMessages_replyMessagesPopupMessage),
            viewContext?.getString(R.string.secureMessages_replyMessagesPopupMessage),
            yesCloseButton,
            cancelButton
        )

        return CloseAlertData(
            yesCloseButton,
            cancelButton,
            closePopupAlertData
        )
    }

    /**
     * Same structure and keys as getCloseReplyAlertData, but every text comes from the new-message
     * string resources.
     */
    open fun getCloseSendNewAlertData(): CloseAlertData {
        val yesCloseButton = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.secureMessages_newMessagesPopupYesButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.secureMessages_newMessagesPopupYesButton).toDisplay(),
            alertResultKey = "yesCloseButton",
            buttonClickKey = "yesCloseButton",
        )

        val cancelButton = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.secureMessages_newMessagesPopupCloseButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.secureMessages_newMessagesPopupCloseButton).toDisplay(),
            alertResultKey = "cancelButton",
            buttonClickKey = "cancelButton",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val closePopupAlertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            viewContext?.getString(R.string.secureMessages_newMessagesPopupTitle),
            viewContext?.getString(R.string.secureMessages_newMessagesPopupTitle),
            viewContext?.getString(R.string.secureMessages_newMessagesPopupMessage),
            viewContext?.getString(R.string.secureMessages_newMessagesPopupMessage),
            yesCloseButton,
            cancelButton
        )

        return CloseAlertData(
            yesCloseButton,
            cancelButton,
            closePopupAlertData
        )
    }

    /**
     * An error top alert with an icon, reused by both failure branches of sendMessage.
     */
    open fun getErrorSendMessageAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.general_errorMessage),
        titleAccessibilityText = viewContext?.getString(R.string.general_errorMessage)
    )

    /**
     * Chosen by sendMessage for any tag other than the send-message tag.
     */
    open fun getSuccessReplyMessageAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.secureMessages_replyMessagesSentSuccessMessage),
        titleAccessibilityText = viewContext?.getString(R.string.secureMessages_replyMessagesSentSuccessMessage),
    )

    /**
     * Chosen by sendMessage only when the tag equals SEND_MESSAGE_TAG.
     */
    open fun getSuccessSendNewMessageAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.secureMessages_newMessagesSentSuccessMessage),
        titleAccessibilityText = viewContext?.getString(R.string.secureMessages_newMessagesSentSuccessMessage),
    )

    /**
     * Types with a null, empty or whitespace-only description are dropped first, so the non-null
     * assertion on description below cannot throw; e.g. descriptions ["Card", "  ", null] produce
     * one item. Each item uses the type id both as its id and as its tag.
     */
    protected open fun mapMessageTypeToPickerList(messagesType: List<MessageTypeDTO>): List<EbkPickerViewItem> {
        return messagesType.filter { !it.description.isNullOrBlank() }.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.description!!,
                tag = it.id
            )
        }
    }

    /**
     * Groups the two close buttons with the popup data that contains them; the fields are var, so
     * a subclass or caller can swap any of them after construction.
     */
    open class CloseAlertData(
        var yesCloseButton: EbkAlertButtonObj,
        var cancelButton: EbkAlertButtonObj,
        var closePopupAlertData: EbkPopupAlertData
    )

}
