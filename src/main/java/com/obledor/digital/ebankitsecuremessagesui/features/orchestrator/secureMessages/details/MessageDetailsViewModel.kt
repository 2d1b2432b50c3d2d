/*
 * Loads one secure message for display and archives a message on request, reporting each outcome
 * as UI state events. start marks the message read and then fetches its details. getMessageDetail
 * turns the use case result into Loading, then Content or Error on messageDetailsOutput, and
 * processMessageDetailsOutput formats dates and text into MessageDetails. archiveMessage runs the
 * delete use case and posts a top alert on archiveMessageOutput. Both flows run in viewModelScope,
 * and the alert builders read their strings from viewContext, so those texts are null when no
 * context is set.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetMessageDetailsOutput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.DeleteSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetMessageDetailsInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.MarkMessageReadInput
import com.obledor.digital.ebankitsecuremessages.features.useCases.delete.DeleteSecureMessageUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetMessageDetailsUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.MarkMessageReadUseCase
import com.obledor.digital.ebankitsecuremessagesui.R
import java.io.Serializable
import kotlinx.coroutines.launch

open class MessageDetailsViewModel(
    private val getMessageDetailsUseCase: GetMessageDetailsUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCase,
    private val deleteSecureMessageUseCase: DeleteSecureMessageUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Subclasses post to this mutable event while observers see only the read-only view below.
     * That view captures this instance at construction, so assigning a new event later would leave
     * observers on the old one.
     */
    protected var _messageDetailsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val messageDetailsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _messageDetailsOutput

    /**
     * The same capture rule applies to this event: archiveMessageOutput keeps the instance created
     * here.
     */
    protected var _archiveMessageOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val archiveMessageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _archiveMessageOutput

    /**
     * A null id returns before Loading is posted, so the screen gets no event at all. The
     * mark-read result is never checked: details load whether or not marking succeeded, but only
     * after that call finishes, since both run in order in one coroutine.
     */
    open fun start(selectedMessage: Int?) {
        if (selectedMessage == null) return
        // getMessageDetail posts Loading again, so this first post only covers the mark-read call.
        _messageDetailsOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            markMessageReadUseCase(MarkMessageReadInput(selectedMessage))
            getMessageDetail(selectedMessage)
        }
    }

    /**
     * Posts Loading first, then exactly one of Content with a success alert or Error with an error
     * alert.
     */
    open fun archiveMessage(messageId: Int) {
        _archiveMessageOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val input = DeleteSecureMessageInput(messageId)
            when (val result: UseCaseResult<GenericOutput, *> = deleteSecureMessageUseCase(input)) {
                is UseCaseResult.Error -> {
                    val error = result.error
                    _archiveMessageOutput.postValue(ViewModelOutputUIModel.Error(createArchiveErrorData()))
                }

                is UseCaseResult.Success -> {
                    // A Success alone is not enough. If the GenericOutput's result field is null,
                    // the code posts the same error alert as UseCaseResult.Error.
                    result.data.result?.let {
                        _archiveMessageOutput.postValue(ViewModelOutputUIModel.Content(createArchiveSuccessData()))
                    } ?: run {
                        _archiveMessageOutput.postValue(ViewModelOutputUIModel.Error(createArchiveErrorData()))
                    }
                }
            }
        }
    }

    /**
     * Suspends until the use case returns. Any use case error becomes the generic page error; the
     * error value itself is not passed on.
     */
    protected open suspend fun getMessageDetail(selectedMessage: Int) {
        _messageDetailsOutput.postValue(ViewModelOutputUIModel.Loading)
        val input = GetMessageDetailsInput(selectedMessage)
        when (val result: UseCaseResult<GetMessageDetailsOutput, *> = getMessageDetailsUseCase(input)) {
            is UseCaseResult.Error -> {
                val error = result.error
                _messageDetailsOutput.postValue(ViewModelOutputUIModel.Error(createErrorData()))
            }
            is UseCaseResult.Success -> {
                // MessageDetails needs a non-null Int id, so a success with a null messageTypeId
                // is reported as the generic error.
                if (result.data.messageTypeId != null) {
                    processMessageDetailsOutput(result.data)
                }else{
                    _messageDetailsOutput.postValue(ViewModelOutputUIModel.Error(createErrorData()))
                }
            }
        }
    }

    protected open fun processMessageDetailsOutput(detailsOutput: GetMessageDetailsOutput) {
        // This let repeats the null check so the id can be passed as a plain Int. Called from
        // getMessageDetail it always runs, but a subclass that passes a null id would get no
        // event.
        detailsOutput.messageTypeId?.let {
            _messageDetailsOutput.postValue(
                ViewModelOutputUIModel.Content(
                    MessageDetails(
                        detailsOutput.creationDate?.convertToDateFormat(
                            coreModuleDataStore = coreModuleDataStore,
                            dateType = DateType.Long
                        ).toDisplay(),
                        detailsOutput.messageType.toDisplay(),
                        detailsOutput.subject.toDisplay(),
                        detailsOutput.message.toDisplay(),
                        it,
                        detailsOutput.creationDate?.convertToDateAndTimeFormat(
                            coreModuleDataStore = coreModuleDataStore,
                            dateType = DateType.Short
                        ).toDisplay(),
                    )
                )
            )
        }
    }

    /**
     * Content payload for the details screen. Equality and hashing cover all six fields.
     */
    open class MessageDetails(
        val receivedDate: String,
        val messageType: String,
        val subject: String,
        val message: String,
        val messageTypeId: Int,
        val replyReceivedDate: String
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means an instance of a subclass of this open class never equals
            // a base instance, even when every field matches.
            if (javaClass != other?.javaClass) return false

            other as MessageDetails

            if (receivedDate != other.receivedDate) return false
            if (messageType != other.messageType) return false
            if (subject != other.subject) return false
            if (message != other.message) return false
            if (messageTypeId != other.messageTypeId) return false
            if (replyReceivedDate != other.replyReceivedDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = receivedDate.hashCode()
            result = 31 * result + messageType.hashCode()
            result = 31 * result + subject.hashCode()
            result = 31 * result + message.hashCode()
            // The Int id is added directly rather than hashed. This keeps hashCode consistent with
            // equals over the same six fields.
            result = 31 * result + messageTypeId
            result = 31 * result + replyReceivedDate.hashCode()
            return result
        }
    }

    /**
     * Page-level error with the general error string used as both the title and the message.
     */
    open fun createErrorData() = EbkPageAlertData(
        EbkPageAlertType.Error,
        true,
        null,
        R.raw.alert_error_animation,
        titleText = viewContext?.getString(R.string.general_errorMessage),
        messageText = viewContext?.getString(R.string.general_errorMessage),
    )
    /**
     * Top alert shown after a successful archive. The same success string serves as the title and
     * its accessibility text.
     */
    open fun createArchiveSuccessData() = EbkTopAlertData(
        EbkTopAlertType.Success,
        true,
        titleText = viewContext?.getString(R.string.secureMessages_receivedMessagesArchivedSuccessMessage),
        titleAccessibilityText = viewContext?.getString(R.string.secureMessages_receivedMessagesArchivedSuccessMessage),
    )
    /**
     * Top alert for a failed archive, whether the use case returned an error or a success with a
     * null result.
     */
    open fun createArchiveErrorData() = EbkTopAlertData(
        EbkTopAlertType.Error,
        true,
        titleText = viewContext?.getString(R.string.general_errorMessage),
        titleAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
    )
}
