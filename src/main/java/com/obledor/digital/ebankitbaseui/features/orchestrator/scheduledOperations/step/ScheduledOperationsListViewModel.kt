/*
 * Drives an orchestrator step that shows a paged list of scheduled operations and lets the user
 * cancel one or toggle skipping its next run. mapToOutput reads the step's parsed additional info,
 * builds the periodicity lookup lists, then calls setupData, which maps each ScheduledOperationDTO
 * into a swipe-list item and posts Content or Empty to the step output. The page index and total
 * pages from the last page received drive getPageIndexToQuery and isLastPage, while applyFilter
 * and clearFilter replace mFilterInput. The cancel and skip actions run their use cases in
 * viewModelScope and post alert data to their own LiveData streams.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.schedule.scheduledOperations.ScheduledOperationDTO
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.CancelScheduleOperationInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.SkipNextRecurrenceScheduledOperationInput
import com.obledor.digital.ebankitbase.features.useCases.schedule.CancelScheduleOperationUseCase
import com.obledor.digital.ebankitbase.features.useCases.schedule.SkipNextRecurrenceScheduledOperationUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AvailableGroups
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.adapter.EbkScheduledOperationsContentData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import java.io.Serializable
import kotlinx.coroutines.launch

open class ScheduledOperationsListViewModel(
    private val cancelScheduleOperationUseCase: CancelScheduleOperationUseCase,
    private val skipNextRecurrenceScheduledOperationUseCase: SkipNextRecurrenceScheduledOperationUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, ScheduledOperationsListAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
    /**
     * cancelScheduleOperation always posts Loading here first, then either Content with success
     * alert data or Error with error alert data.
     */
    protected val _cancelSchedule: MutableLiveData<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val cancelSchedule: LiveData<ViewModelOutputUIModel<*, *, *>> = _cancelSchedule

    protected val _finishedServices: MutableLiveData<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val finishedServices: LiveData<ViewModelOutputUIModel<*, *, *>> = _finishedServices

    /**
     * Receives only the outcome of skipOrUnSkipNextOccurrence, which posts no Loading state before
     * its result.
     */
    protected val _skipNextRecurrenceScheduleOperation: MutableLiveData<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val skipNextRecurrenceScheduleOperation: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _skipNextRecurrenceScheduleOperation

    /**
     * Index in itemsList where the latest page starts: 0 after page 1, otherwise the list size
     * before appending; for example, 20 after a first page of 20 items when page 2 arrives.
     */
    private var lastPosition: Int = 0

    /**
     * Copied from the server page in setupData, where a value of 1 restarts the list; both this
     * and totalPages start at 0, so before any page loads getPageIndexToQuery returns 0 and
     * isLastPage is true.
     */
    private var pageIndex: Int = 0
    private var pageSize: Int = PAGE_SIZE
    private var totalPages: Int = 0

    private var mAvailableGroups: List<AvailableGroups>? = null
    protected var mFrequencyTypeList: List<GenericItem>? = null
    private var mProducts: List<ProductDTO>? = null
    protected var mRecurrenceTypeList: List<GenericItem>? = null
    private var mSelectedGroupId: Int? = null
    private var mTransactionTypeList: List<TransactionTypeDTO>? = null
    /**
     * Starts as an unfiltered first-page query; mapToOutput resets its pageNumber to 1 on every
     * new step input.
     */
    protected var mFilterInput = ListScheduledOperationsInput(pageSize = PAGE_SIZE, pageNumber = 1)

    private val itemsList = arrayListOf<EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>>()

    override fun mapToOutput() {
        // Missing or unparsable additional info turns the whole step into Error(true), and none of
        // the cached lists are updated.
        getParsedAdditionalInfo().let { info ->
            if (info != null) {
                // Loading is posted before setupData posts Content or Empty; because both use
                // postValue, an observer may only receive the later value. mapPeriodicityItems
                // must run before setupData, since getScheduleType reads mFrequencyTypeList while
                // items are built.
                mFilterInput.pageNumber = 1
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
                mapPeriodicityItems()
                setupData()
                mProducts = info.products
                mTransactionTypeList = info.transactionTypeList
                mAvailableGroups = info.availableGroups
                mSelectedGroupId = info.selectedGroupId
            } else {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            }
        }
    }

    /**
     * Returns the next page while more remain, else 0; for example, page 2 of 5 gives 3, and page
     * 5 of 5 gives 0.
     */
    open fun getPageIndexToQuery(): Int = if (pageIndex < totalPages) pageIndex + 1 else 0

    open fun getPageSizeToQuery(): Int = pageSize

    open fun getLastPosition(): Int = lastPosition

    /**
     * Also true before any page has loaded, when both counters are still 0.
     */
    open val isLastPage: Boolean get() = pageIndex == totalPages

    /**
     * Builds a fresh input rather than editing the old one, so any field the filter leaves null
     * reverts to its default. Page size falls back to PAGE_SIZE and page number to 1.
     */
    open fun applyFilter(filter: ScheduleOperationListFilter) {
        mFilterInput = ListScheduledOperationsInput(
            accountIdList = filter.accountIdList,
            transactionTypeIdList = filter.transactionTypeList,
            scheduleTypeId = filter.scheduleTypeId?.id,
            amountFrom = filter.amountFrom,
            amountTo = filter.amountTo,
            pageSize = filter.pageSize ?: PAGE_SIZE,
            pageNumber = filter.pageNumber ?: 1
        )
    }

    fun getAvailableGroups(): List<AvailableGroups>? = mAvailableGroups

    fun getSelectedGroupId(): Int? = mSelectedGroupId

    /**
     * Restores the same default query that the field starts with.
     */
    fun clearFilter() {
        mFilterInput = ListScheduledOperationsInput(pageSize = PAGE_SIZE, pageNumber = 1)
    }

    fun getProducts(): List<ProductDTO>? = mProducts

    fun getTransactionsType(): List<TransactionTypeDTO>? = mTransactionTypeList

    fun getRecurrenceType() = mRecurrenceTypeList

    /**
     * Returns null when there is no additional info, leaving both lists unchanged. Each frequency
     * and recurrence type becomes a GenericItem that carries its display name and its id as a
     * string; getScheduleType finds the frequency entry by comparing that value with the
     * periodicity value.
     */
    protected open fun mapPeriodicityItems(): Unit? {
        return getParsedAdditionalInfo()?.let { info ->
            mFrequencyTypeList = info.scheduleFrequencyTypes.map {
                GenericItem(null, it.displayName, null, null, null, null, null, it.id.toString())
            }

            mRecurrenceTypeList = info.scheduleRecurrenceTypes.map {
                GenericItem(null, it.displayName, null, null, null, null, null, it.id.toString())
            }
        }
    }

    /**
     * Loading is posted synchronously before the coroutine starts, so the UI can show progress at
     * once.
     */
    open fun cancelScheduleOperation(scheduleId: Int) {
        _cancelSchedule.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val input = CancelScheduleOperationInput(scheduleId)
            when (val data = cancelScheduleOperationUseCase(input)) {
                is UseCaseResult.Success -> {
                    // A Success whose payload has a null result is reported with the same error
                    // alert as a failed call.
                    if (data.data.result == null) {
                        _cancelSchedule.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    } else {
                        _cancelSchedule.postValue(
                            ViewModelOutputUIModel.Content(
                                getSuccessAlertData()
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    _cancelSchedule.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * skipNextRecurrence is the operation's current state, and the request sends its negation. For
     * example, an operation already skipped (true) is sent false, which resumes it, and the
     * resulting alerts use the resume texts.
     */
    open fun skipOrUnSkipNextOccurrence(scheduledOperationId: Int, skipNextRecurrence: Boolean) {
        viewModelScope.launch {
            val input = SkipNextRecurrenceScheduledOperationInput(
                scheduledOperationId,
                skipNextRecurrence = !skipNextRecurrence
            )
            when (val data = skipNextRecurrenceScheduledOperationUseCase(input)) {
                is UseCaseResult.Success -> {
                    // As with cancel, a Success carrying a null result is treated as a failure.
                    if (data.data.result == null) {
                        _skipNextRecurrenceScheduleOperation.postValue(
                            ViewModelOutputUIModel.Error(
                                getSkipErrorAlertData(
                                    skipNextRecurrence
                                )
                            )
                        )
                    } else {
                        _skipNextRecurrenceScheduleOperation.postValue(
                            ViewModelOutputUIModel.Content(
                                getSkipSuccessAlertData(
                                    skipNextRecurrence
                                )
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    _skipNextRecurrenceScheduleOperation.postValue(
                        ViewModelOutputUIModel.Error(
                            getSkipErrorAlertData(
                                skipNextRecurrence
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Both texts are null when no viewContext is attached.
     */
    open fun getSuccessAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.activity_scheduleDeleteSuccessMessage),
            messageAccessibilityText = viewContext?.getString(R.string.activity_scheduleDeleteSuccessMessage)
        )
    }

    /**
     * Uses the delete-error string for both the visible text and the accessibility text.
     */
    open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.activity_scheduleDeleteErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.activity_scheduleDeleteErrorMessage)
        )
    }

    /**
     * true means the operation was skipped and the request tried to resume it, so the resume error
     * text is chosen; false selects the skip error text. Without a viewContext the message is
     * null.
     */
    protected open fun getSkipErrorAlertData(skipNextRecurrence: Boolean): EbkTopAlertData {
        val message = viewContext?.let {
            if (skipNextRecurrence) it.getString(R.string.activity_scheduleResumeErrorMessage)
            else it.getString(R.string.activity_scheduleSkipErrorMessage)
        }
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = message,
            messageAccessibilityText = message
        )
    }

    /**
     * A title is set only when the request skipped a run (flag false); a resume shows only a
     * message. Both stay null without a viewContext.
     */
    protected open fun getSkipSuccessAlertData(skipNextRecurrence: Boolean): EbkTopAlertData {
        var title: String? = null
        var message: String? = null
        viewContext?.let {
            if (!skipNextRecurrence) title = it.getString(R.string.activity_scheduleSkipSuccessTitle)
            message = if (skipNextRecurrence) it.getString(R.string.activity_scheduleResumeSuccessMessage)
            else it.getString(R.string.activity_scheduleSkipSuccessMessage)
        }
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = title,
            messageText = message,
            titleAccessibilityText = title,
            messageAccessibilityText = message
        )
    }

    /**
     * Posted by setupData when the received page has no contents.
     */
    protected open fun createScheduleEmptyAlertData(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleText = viewContext?.getString(R.string.activity_scheduleListEmptyStateTitle),
            titleAccessibilityText = viewContext?.getString(R.string.activity_scheduleListEmptyStateTitle),
            messageText = viewContext?.getString(R.string.activity_scheduleListEmptyStateMessage),
            messageAccessibilityText = viewContext?.getString(R.string.activity_scheduleListEmptyStateMessage),
            iconWidth = R.dimen.largeIconWidth,
            iconHeight = R.dimen.largeIconHeight,
        )
    }

    /**
     * formattedDate is null when nextExecution is null, and setupData then shows a placeholder.
     * transactionType is stored as its string form.
     */
    protected fun mapScheduledOperationDTO(scheduledOperationDTO: ScheduledOperationDTO): ScheduledOperationData {
        return with(scheduledOperationDTO) {
            ScheduledOperationData(
                scheduledOperationId = scheduledOperationId,
                periodicity = periodicity,
                nextExecution = nextExecution,
                operationId = operationId,
                skipNextRecurrence = skipNextRecurrence,
                formattedDate = nextExecution?.convertToDateFormat(
                    coreModuleDataStore, DateType.Short
                ),
                transactionType = transactionType.toString()
            )
        }
    }

    /**
     * Empty contents post Empty without touching itemsList, pageIndex or totalPages. A page with
     * pageIndex 1 clears the accumulated list; any other page appends to it. The same itemsList
     * instance is handed to each Content, so later pages also change the list held by earlier
     * outputs.
     */
    protected fun setupData() {
        getParsedAdditionalInfo()?.let { info ->
            if (info.scheduledOperations?.contents.isNullOrEmpty()) {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Empty(
                        createScheduleEmptyAlertData()
                    )
                )
            } else {
                info.scheduledOperations?.let {
                    if (it.pageIndex == 1) {
                        lastPosition = 0
                        itemsList.clear()
                    } else lastPosition = itemsList.size
                    pageIndex = it.pageIndex
                    totalPages = it.totalPages
                }

                // Without a viewContext no items are appended, but Content is still posted with
                // the current list.
                viewContext?.let { context ->
                    info.scheduledOperations?.contents?.forEach { content ->
                        with(mapScheduledOperationDTO(content)) {
                            val dateFormatted =
                                formattedDate ?: context.getString(R.string.activity_scheduleListNoDatePlaceholder)
                            val transactionTypeName = getTransactionTypeName(content.transactionType)
                            // periodicity is nullable, so a null value reaches fromValue as the
                            // text "null".
                            val scheduleType = getScheduleType(SchedulePeriodicity.fromValue(content.periodicity.toString()))
                            // The accessibility label uses 0.0 and an empty currency when these
                            // are missing, while the visible amount shows "-".
                            val amount = content.amount ?: 0.0
                            val currency = content.currency ?: ""
                            // A known currency selects that currency's amount pattern; without
                            // one, the generic number pattern is used.
                            val decimalFormat = (content.currency?.let {
                                AmountPatternsUtils(
                                    coreModuleDataStore
                                ).getDecimalFormat(it, false)
                            } ?: NumberPatternsUtils(
                                coreModuleDataStore
                            ).getDecimalFormat())
                            val quantity = content.amount?.let { decimalFormat.format(it) } ?: "-"
                            // The skipped variant of the label is used only when the operation is
                            // flagged skipNextRecurrence and its periodicity is not 8; otherwise
                            // the regular label is used, even if the flag is set.
                            val talkBackLabel: String =
                                if (content.periodicity != 8 && content.skipNextRecurrence) context.getString(
                                    R.string.accessibilityActivity_scheduleListItemSkipped,
                                    scheduleType,
                                    transactionTypeName,
                                    amount.toString(),
                                    currency,
                                    dateFormatted
                                )
                                else context.getString(
                                    R.string.accessibilityActivity_scheduleListItem,
                                    scheduleType,
                                    transactionTypeName,
                                    amount.toString(),
                                    currency,
                                    dateFormatted
                                )

                            // Uses the same condition as the accessibility label, so the visible
                            // skip tag and the spoken text always agree.
                            val skippedLabel: TextLabel =
                                if (content.periodicity != 8 && content.skipNextRecurrence) {
                                    TextLabel(
                                        value = context.getString(R.string.activity_scheduleSkipTag)
                                    )
                                } else {
                                    TextLabel()
                                }

                            // The item id is the operation's operationId, and the tag is the
                            // mapped ScheduledOperationData (the receiver of with), so handlers
                            // can read the schedule id and skip state from the tag.
                            val scheduleItem = EbkBaseSwipeDragNDropListItem(
                                itemId = content.operationId,
                                itemContentData = EbkScheduledOperationsContentData(
                                    middleLabel = TextLabel(value = transactionTypeName),
                                    topLabel = TextLabel(value = dateFormatted),
                                    bottomLabel = TextLabel(value = scheduleType),
                                    endLabel = TextLabel(value = quantity),
                                    endIcon = ListIcon(
                                        resourceId = R.drawable.ic_more_options,
                                        accessibilityText = context.getString(
                                            R.string.general_moreOptions,
                                        )
                                    ),
                                    skipLabel = skippedLabel
                                ),
                                itemAccessibilityText = talkBackLabel,
                                listIcon = ListIcon(
                                    resourceId = TransactionUtils.getTransactionIcon(
                                        coreModuleDataStore,
                                        content.transactionType
                                    ).resourceFromKey(
                                        context,
                                        ResourceType.DRAWABLE
                                    )
                                ),
                                tag = this)
                            // Qualified because, inside with, the receiver is the
                            // ScheduledOperationData and not the view model.
                            this@ScheduledOperationsListViewModel.itemsList.add(scheduleItem)
                        }
                    }
                }
                // Posted even if the page added no items, for example when viewContext is null.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        ScheduledOperationsUiData(
                            this@ScheduledOperationsListViewModel.itemsList
                        )
                    )
                )
            }
        }
    }

    /**
     * Recurring periodicities show the matching frequency type's display name, or "" if no entry
     * matches. SingleExecution shows the one-off label, and any other value yields "". For
     * example, Monthly with a matching entry named "Monthly" returns that name.
     */
    private fun getScheduleType(periodicity: SchedulePeriodicity): String {
        var scheduleType: String = ""
        val periodicityDisplay: String = mFrequencyTypeList?.firstOrNull { it.value == periodicity.value }?.display.orEmpty()
        when(periodicity) {
            SchedulePeriodicity.Daily,
            SchedulePeriodicity.Weekly,
            SchedulePeriodicity.SemiMonthly,
            SchedulePeriodicity.Monthly,
            SchedulePeriodicity.Quarterly,
            SchedulePeriodicity.Biannual,
            SchedulePeriodicity.Yearly -> scheduleType = periodicityDisplay
            SchedulePeriodicity.SingleExecution -> scheduleType = viewContext?.getString(R.string.activity_scheduleListOneoffLabel).toDisplay()
            else -> {}
        }
        return scheduleType
    }

    /**
     * Returns null when no viewContext is attached. It returns "-" when the id is unknown to
     * transactionsSettingsStorage or the transaction has no name resource key; otherwise it
     * returns the localized name.
     */
    private fun getTransactionTypeName(contactTransactionId: Int): String? {
        return viewContext?.let { context ->
            val transactionTypeCode = coreModuleDataStore
                .transactionsSettingsStorage.getTransactionById(contactTransactionId)
            transactionTypeCode?.nameResourceKey?.let { code ->
                context.getString(code.resourceFromKey(context, ResourceType.STRING))
            } ?: "-"
        }
    }

    /**
     * Serializable, so the mapped values can travel as the item tag; built by
     * mapScheduledOperationDTO.
     */
    open class ScheduledOperationData(
        val scheduledOperationId: Int,
        val periodicity: Int?,
        val nextExecution: String?,
        val operationId: String,
        val skipNextRecurrence: Boolean,
        val formattedDate: String?,
        val transactionType: String
    ) : Serializable

    /**
     * Content payload for the step output; it holds the accumulated itemsList, not a copy.
     */
    open class ScheduledOperationsUiData(
        val items: List<EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>>
    ) : BaseOrchestratorStepOutput

    companion object {
        /**
         * Default page size, used for the initial query and when a filter gives no page size.
         */
        const val PAGE_SIZE = 20
    }
}
