/*
 * Drives the secure-messages list step: it takes message types from the step's additional info,
 * fetches pages of messages for the chosen mailbox, turns each message into a swipeable list row
 * and archives messages. The paging filter lives in the companion object, so every instance reads
 * and changes the same status and page number, while per-instance counters compare how many
 * messages were loaded against the server's total. getMessages is the single fetch path, and
 * showLoading and postContent pick the step output, the first-page list stream or the load-more
 * stream according to whether the filter is on the start page. Callers reset the filter before a
 * fresh load, and within this class the page only advances in getMoreSecureMessages.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.convertToTimeFormat
import com.obledor.digital.ebankitcore.util.isToday
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.SecureMessage
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MailboxType
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.DeleteSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesInput
import com.obledor.digital.ebankitsecuremessages.features.useCases.delete.DeleteSecureMessageUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetSecureMessagesUseCase
import com.obledor.digital.ebankitsecuremessagesui.R
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.MessageTypesAdditionalInfo

import java.io.Serializable

import kotlinx.coroutines.launch

/**
 * Secure messages list step view model base, to handle msg types and messages list and filter
 */
open class SecureMessageListViewModel(
    private val deleteSecureMessageUseCase: DeleteSecureMessageUseCase,
    private val getSecureMessagesUseCase: GetSecureMessagesUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, MessageTypesAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Paging constants plus the shared filter; being in the companion, the filter survives the
     * view model and is seen by every instance of this class and its subclasses.
     */
    companion object {
        private const val PAGE_SIZE = 20
        private const val START_PAGE = 1
        /**
         * Starts on the Received mailbox at page 1; resetFilter and getMoreSecureMessages change
         * its fields in place rather than replacing the object.
         */
        var actualFilter = SecureMessagesFilter(
            status = MessageStatusFilter.Received,
            pageNumber = START_PAGE
        )
    }

    /**
     * Running count of messages received across the loaded pages, compared with totalMessages to
     * decide whether another page exists; both are zeroed by resetFilter.
     */
    private var actualMessages = 0
    private var totalMessages = 0

    /**
     * Filled from the step's additional info in mapToOutput and used by getMessageType to turn a
     * type id into its description.
     */
    var messageTypesList: List<MessageTypeDTO>? = listOf<MessageTypeDTO>()

    /**
     * Carries loading and content for pages after the first, and also every fetch error, whatever
     * the page.
     */
    protected var _loadMoreItemsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<SecureMessagesData, EbkPageAlertData, EbkPageAlertData>>()
    val loadMoreItemsOutput: LiveData<ViewModelOutputUIModel<SecureMessagesData, EbkPageAlertData, EbkPageAlertData>> =
        _loadMoreItemsOutput

    /**
     * Carries the first page only: Content with rows, or Empty with the mailbox-specific
     * placeholder.
     */
    protected var _loadMessagesList =
        SingleLiveEvent<ViewModelOutputUIModel<SecureMessagesData, EbkPageAlertData, EbkPageAlertData>>()
    val loadMessagesList: LiveData<ViewModelOutputUIModel<SecureMessagesData, EbkPageAlertData, EbkPageAlertData>> =
        _loadMessagesList

    /**
     * Loading, then either a success or an error top alert for each archive request.
     */
    protected var _archiveMessageOutput =
        SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val archiveMessageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _archiveMessageOutput

    /**
     * Map to view model output - used to build the view
     */
    override fun mapToOutput() {
        // Without parsed additional info the step fails at once with Error(true) and nothing is
        // fetched; otherwise the types are stored before the first fetch so row labels can resolve
        // them.
        getParsedAdditionalInfo()?.let {
            showLoading()
            messageTypesList = it.messageTypes
            getMessages()
        } ?: _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
    }

    /**
     * Archive message
     *
     * @param messageId
     */
    open fun archiveMessage(messageId: Int) {
        // Loading is posted before the coroutine starts, so the UI reacts even while the delete
        // call is still pending.
        _archiveMessageOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            deleteSecureMessageUseCase.invoke(
                DeleteSecureMessageInput(
                    messageId = messageId
                )
            ).let {
                when (it) {
                    is UseCaseResult.Success -> {
                        // A Success whose result is null is treated the same as a use-case error.
                        if (it.data.result != null) {
                            // Keeps the current mailbox but returns to page 1 with zeroed
                            // counters, so the reload replaces the whole list instead of appending
                            // to it.
                            resetFilter(actualFilter.status)
                            getMessages()
                            // getMessages only launches another coroutine, so this success alert
                            // is posted without waiting for the reloaded list.
                            _archiveMessageOutput.postValue(ViewModelOutputUIModel.Content(createArchiveSuccessData()))
                        } else {
                            _archiveMessageOutput.postValue(ViewModelOutputUIModel.Error(createArchiveErrorData()))
                        }
                    }
                    is UseCaseResult.Error -> {
                        _archiveMessageOutput.postValue(ViewModelOutputUIModel.Error(createArchiveErrorData()))
                    }
                }
            }
        }
    }

    /**
     * Create empty data - used when no messages were found
     */
    open fun createEmptyData(): EbkPageAlertData {
        // Title and message use the same string, chosen by the current mailbox; a null viewContext
        // leaves both texts null.
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_no_messages_large,
            iconWidth = R.dimen.largeIconWidth,
            iconHeight = R.dimen.largeIconHeight,
            titleText = when (actualFilter.status) {
                MessageStatusFilter.Received -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceReceivedMessage)
                MessageStatusFilter.Sent -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceSentMessage)
                MessageStatusFilter.Archived -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceArchivedMessage)
            },
            messageText = when (actualFilter.status) {
                MessageStatusFilter.Received -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceReceivedMessage)
                MessageStatusFilter.Sent -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceSentMessage)
                MessageStatusFilter.Archived -> viewContext?.getString(R.string.secureMessages_receivedMessagesEmptySpaceArchivedMessage)
            }
        )
    }

    /**
     * Get secure messages of page 1, with filter "status"
     *
     * @param status
     */
    fun getSecureMessages(status: MessageStatusFilter) {
        // Switching mailbox always restarts at page 1, so the result arrives on loadMessagesList.
        resetFilter(status)
        getMessages()
    }

    /**
     * Get more secure messages
     */
    fun getMoreSecureMessages() {
        // Example with a total of 45: pages load 20, 40 and then 45 messages, after which the
        // counts match and no further request is made. The page number is raised before fetching
        // so showLoading and postContent treat this as a load-more request.
        if (actualMessages < totalMessages) {
            ++actualFilter.pageNumber
            getMessages()
        }
    }

    /**
     * Get actual messages filter status
     */
    fun getActualStatus() = actualFilter.status

    /**
     * Is last page
     */
    fun isLastPage() = actualMessages == totalMessages

    /**
     * Reset filter
     */
    fun resetFilter() {
        // Returns to the Received mailbox; like the other overload it does not fetch.
        resetFilter(MessageStatusFilter.Received)
    }

    /**
     * Get message types
     */
    fun getMessageTypes() =
        messageTypesList

    /**
     * Reset filter
     *
     * @param status
     */
    fun resetFilter(status: MessageStatusFilter) {
        // Mutates the shared companion filter, so the change is visible to any other instance as
        // well. After this, isLastPage reports true (0 == 0) until the next successful fetch.
        actualFilter.status = status
        actualFilter.pageNumber = START_PAGE
        actualMessages = 0
        totalMessages = 0
    }

    /**
     * Create archive success data
     */
    open fun createArchiveSuccessData(): EbkTopAlertData =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.secureMessages_receivedMessagesArchivedSuccessMessage),
            titleText = viewContext?.getString(R.string.secureMessages_receivedMessagesArchivedSuccessMessage)
        )

    /**
     * Create archive error data
     */
    open fun createArchiveErrorData(): EbkTopAlertData =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            titleText = viewContext?.getString(R.string.general_errorMessage)
        )

    /**
     * Get messages
     */
    open fun getMessages() {
        // Decided from the page number before the request, so page 1 shows the step-wide loader
        // and later pages show the load-more loader.
        showLoading()
        // Reads the shared filter when the coroutine runs, so any change made to it in the
        // meantime affects which page and mailbox are requested.
        viewModelScope.launch {
            getSecureMessagesUseCase.invoke(
                GetSecureMessagesInput(
                    mailboxType = actualFilter.status.mailboxType.value,
                    pageNumber = actualFilter.pageNumber,
                    pageSize = PAGE_SIZE,
                )
            ).let {
                when (it) {
                    is UseCaseResult.Success -> {
                        // A null result list counts as a failure; an empty list is a valid page.
                        val messages = it.data.result
                        if (messages != null) {
                            // When the server gives no total, nothing is posted for this response.
                            // The total is narrowed to Int.
                            it.data.totalMessages?.toInt()?.let { totalMessages ->
                                actualMessages += messages.size
                                // The server total replaces the stored one on every page, while
                                // actualMessages accumulates across pages.
                                this@SecureMessageListViewModel.totalMessages = totalMessages
                                // Archiving is offered everywhere except the Archived mailbox, and
                                // replying only in Received.
                                postContent(
                                    SecureMessagesData(
                                        messagesNumber = this@SecureMessageListViewModel.totalMessages,
                                        messages = getSortedMessages(messages),
                                        canArchive = actualFilter.status != MessageStatusFilter.Archived,
                                        canReply = actualFilter.status == MessageStatusFilter.Received
                                    )
                                )
                            }
                        } else {
                            // Undoes the increment made by getMoreSecureMessages, so a retry asks
                            // for the same page again; page 1 never goes below the start page.
                            if (actualFilter.pageNumber > START_PAGE) --actualFilter.pageNumber
                            _loadMoreItemsOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    getErrorData()
                                )
                            )
                        }
                    }
                    is UseCaseResult.Error -> {
                        // Same rollback as the null-result branch, so failed load-more requests do
                        // not skip a page.
                        if (actualFilter.pageNumber > START_PAGE) --actualFilter.pageNumber
                        _loadMoreItemsOutput.postValue(ViewModelOutputUIModel.Error(getErrorData()))
                    }
                }
            }
        }
    }

    /**
     * Get sorted messages, newest first
     *
     * @param list
     */
    protected open fun getSortedMessages(list: List<SecureMessage>) =
        list.map {
            // Each message becomes a row of subject, formatted date and type description, with a
            // read or unread icon and a right swipe disabled in Archived. The original message is
            // kept as the tag so the result can be sorted newest first by parsed creation time.
            // Nulls sort lowest, so undated or unparseable messages go last, and the order applies
            // only within this page.
            EbkBaseSwipeDragNDropListItem(
                itemId = it.messageId.toString(),
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    TextLabel(value = it.subject.toDisplay()),
                    TextLabel(value = getMessageDateFormatted(it.creationDate)),
                    TextLabel(value = getMessageType(it.messageTypeId))
                ),
                listIcon = ListIcon(
                    resourceId = if (it.isRead) R.drawable.ic_message_list_read else R.drawable.ic_message_received
                ),
                swipeActionsInfo = listOf(
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Right,
                        isEnabled = actualFilter.status != MessageStatusFilter.Archived
                    )
                ),
                tag = it
            )
        }.sortedByDescending { item -> (item.tag as SecureMessage).creationDate?.let { it.convertToDateTime()?.millis } }

    /**
     * Get error data
     */
    protected open fun getErrorData(): EbkPageAlertData {
        // Uses the error animation instead of a static icon; shared by first-page and load-more
        // failures.
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage),
        )
    }

    /**
     * Post content
     *
     * @param data
     */
    protected fun postContent(data: SecureMessagesData) {
        // Content is posted to the step output before the list streams, which replaces the
        // step-level Loading set by showLoading on page 1.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput()))
        // The first page goes to loadMessagesList, which replaces the list or posts Empty. Later
        // pages go to loadMoreItemsOutput, even when they carry no items.
        if (actualFilter.pageNumber == START_PAGE) {
            if (data.messages.isEmpty()) {
                _loadMessagesList.postValue(ViewModelOutputUIModel.Empty(createEmptyData()))
            } else {
                _loadMessagesList.postValue(ViewModelOutputUIModel.Content(data))
            }
        } else {
            _loadMoreItemsOutput.postValue(ViewModelOutputUIModel.Content(data))
        }
    }

    /**
     * Show loading
     */
    protected fun showLoading() {
        // Must see the same page number as postContent so that a loader and its result land on the
        // same stream.
        if (actualFilter.pageNumber == START_PAGE) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        } else {
            _loadMoreItemsOutput.postValue(ViewModelOutputUIModel.Loading)
        }
    }

    /**
     * Get message date formatted: time for today's messages, date otherwise
     *
     * @param creationDate
     */
    protected fun getMessageDateFormatted(creationDate: String?): String {
        // A null creation date shows "-".
        return creationDate?.let {
            // Parsed only to test for today; the formatting calls below take the original string.
            val time = it.convertToDateTime()
            // Example: a message created earlier today shows a short time, one from yesterday a
            // short date. A string that fails to parse also goes to the date branch.
            if (time != null && time.isToday()) {
                it.convertToTimeFormat(
                    coreModuleDataStore = coreModuleDataStore,
                    dateType = DateType.Short
                )
            } else {
                // Formatted using the settings from coreModuleDataStore with the short style.
                it.convertToDateFormat(
                    coreModuleDataStore = coreModuleDataStore,
                    dateType = DateType.Short
                )
            }
        } ?: "-"
    }

    /**
     * Get message type
     *
     * @param messageTypeId
     */
    private fun getMessageType(messageTypeId: Int): String {
        // Takes the first type with a matching id; a null types list or no match shows "-".
        return messageTypesList?.firstOrNull { it.id == messageTypeId }?.description ?: "-"
    }

    /**
     * Secure messages data
     *
     * @property messagesNumber
     * @property messages
     * @property canArchive
     * @property canReply
     */
    open class SecureMessagesData(
        val messagesNumber: Int,
        val messages: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
        val canArchive: Boolean,
        val canReply: Boolean
    ) {
        /**
         * Equal only for the exact same runtime class, so a subclass instance never equals a base
         * instance even with the same fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            // Safe cast here because the class check above has already passed.
            other as SecureMessagesData

            if (messagesNumber != other.messagesNumber) return false
            // Compares the row lists element by element through List equality.
            if (messages != other.messages) return false
            if (canArchive != other.canArchive) return false
            return canReply == other.canReply
        }

        /**
         * Combines the same four fields that equals compares, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            // Example: with 3 messages, an empty list, canArchive true and canReply false the
            // steps give 3, then 93 plus the list hash, and so on, each step multiplying by 31
            // before adding.
            var result = messagesNumber
            result = 31 * result + messages.hashCode()
            result = 31 * result + canArchive.hashCode()
            result = 31 * result + canReply.hashCode()
            return result
        }
    }

    /**
     * Secure messages filter, with the mailbox status and the page to load
     *
     * @property status
     * @property pageNumber
     */
    open class SecureMessagesFilter(
        var status: MessageStatusFilter,
        var pageNumber: Int
    ) : Serializable {
        /**
         * Unlike SecureMessagesData, an is check is used, so a subclass instance can equal a base
         * instance with the same status and page.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecureMessagesFilter) return false
            if (status != other.status) return false
            return pageNumber == other.pageNumber
        }

        override fun hashCode(): Int {
            // Example: for page 2 the hash is the status hash times 31, plus 2.
            return status.hashCode() * 31 + pageNumber
        }
    }

    /**
     * Message status filter
     *
     * @property mailboxType
     */
    enum class MessageStatusFilter(val mailboxType: MailboxType) {
        /**
         * Each filter maps to the mailbox type whose value is sent as mailboxType in
         * GetSecureMessagesInput.
         */
        Received(MailboxType.Inbox),
        Sent(MailboxType.Outbox),
        Archived(MailboxType.Archived)
    }

}
