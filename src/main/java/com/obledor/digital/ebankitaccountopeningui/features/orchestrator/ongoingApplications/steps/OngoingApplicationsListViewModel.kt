/*
 * Backs the ongoing applications step of an account opening flow by turning pending processes into
 * swipe list rows and by cancelling a chosen process. Rows come from one of two paths. mapToOutput
 * reads the step's parsed additional info and posts to the inherited step output;
 * getPendingProcesses fetches through a use case and posts to pendingProcessesListOutput. Both
 * paths end in mapToEbkListItem, which sorts the rows, builds a styled "date status" label and
 * builds accessibility text. Cancelling posts Loading, runs its use case in viewModelScope, then
 * posts a success or error top alert on cancelPendingProcessOutput.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan

import androidx.annotation.AttrRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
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
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.PendingProcessItemOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.CancelPendingProcessServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.PendingProcessesListServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.CancelPendingProcessUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.PendingProcessesUseCase
import com.google.android.material.color.MaterialColors

import kotlinx.coroutines.launch

/**
 * Only the service is kept as a property, because a fresh use case is built from it on each call.
 * The other three dependencies go to the base step view model, which supplies the
 * coreModuleDataStore, viewContext and _orchestratorStepOutput used below.
 */
@Suppress("TooManyFunctions", "UnusedPrivateMember", "UnusedPrivateProperty")
open class OngoingApplicationsListViewModel (
    private val productSubscriptionService: ProductSubscriptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, OngoingApplicationsPageAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Step output built by mapToOutput. A null items list means the process info reported zero
     * results, while a missing process info produces an error instead of this object.
     */
    open class OngoingApplicationsData(
        val items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>?
    ) : BaseOrchestratorStepOutput

    /**
     * When true, prepareSpannable adds no spans, so bottom labels stay plain text and no style or
     * theme color is resolved from viewContext.
     */
    var isTesting = false

    /**
     * Carries the outcome of getPendingProcesses: Loading first, then a list of rows, Empty(true)
     * for an empty list, or Error(true).
     */
    protected var _pendingProcessesListItemOutput = SingleLiveEvent<ViewModelOutputUIModel<List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>, Boolean, Boolean>>()
    val pendingProcessesListOutput: LiveData<ViewModelOutputUIModel<List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>, Boolean, Boolean>> = _pendingProcessesListItemOutput

    /**
     * Carries the outcome of cancelPendingProcess: Loading first, then Content or Error, each
     * wrapping a top alert built by createCancelSuccessData or createCancelErrorData.
     */
    protected var _cancelPendingProcessItemOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val cancelPendingProcessOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _cancelPendingProcessItemOutput

    /**
     * Error(true) is posted when the additional info or its process is null. Otherwise Content is
     * posted, with rows only when totalResults is above zero; for example, totalResults 0 gives
     * items = null even if contents is not empty.
     */
    override fun mapToOutput() {
        val out = getParsedAdditionalInfo()?.process?.let {
            if (it.totalResults > 0) {
                OngoingApplicationsData(
                    items = it.contents.mapToEbkListItem()
                )
            } else {
                OngoingApplicationsData(
                    items = null
                )
            }
        }
        if (out != null) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(out))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Loading is posted synchronously before the coroutine starts, so observers see it before any
     * result.
     */
    open fun cancelPendingProcess(item: PendingProcessItem) {
        _cancelPendingProcessItemOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val cppuc = CancelPendingProcessUseCase(
                productSubscriptionService = productSubscriptionService,
                coreModuleDataStore = coreModuleDataStore
            )
            val result = cppuc(CancelPendingProcessServiceInput(item.processId))
            // The call counts as cancelled only if the response carries a statusId; a success
            // result with a null statusId is shown with the same error alert as a failed call.
            when (result) {
                is UseCaseResult.Success -> {
                    result.data.statusId?.let {
                        _cancelPendingProcessItemOutput.postValue(ViewModelOutputUIModel.Content(createCancelSuccessData()))
                    } ?: run { // Error
                        _cancelPendingProcessItemOutput.postValue(ViewModelOutputUIModel.Error(createCancelErrorData()))
                    }
                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    _cancelPendingProcessItemOutput.postValue(ViewModelOutputUIModel.Error(createCancelErrorData()))
                }
            }
        }
    }

    /**
     * Unlike mapToOutput, this path reads PendingProcessItemOutput values, so they are converted
     * to PendingProcessItem before the shared row mapping runs.
     */
    private fun getPendingProcesses() {
        _pendingProcessesListItemOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val ppuc = PendingProcessesUseCase(
                productSubscriptionService = productSubscriptionService,
                coreModuleDataStore = coreModuleDataStore
            )
            val result = ppuc(PendingProcessesListServiceInput())
            when (result) {
                is UseCaseResult.Success -> {
                    // A null contents list is treated as a failure, and an empty one as the Empty
                    // state. Only a non-empty list produces rows.
                    result.data.contents?.let { listContent ->
                        if (listContent.isNotEmpty()) {
                            _pendingProcessesListItemOutput.postValue(ViewModelOutputUIModel.Content(listContent.mapToPendingProcessList().mapToEbkListItem()))
                        } else {
                            _pendingProcessesListItemOutput.postValue(ViewModelOutputUIModel.Empty(true))
                        }
                    } ?: run {
                        _pendingProcessesListItemOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    _pendingProcessesListItemOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    /**
     * Rows are ordered by processId from highest to lowest. Each row keeps its PendingProcessItem
     * as tag, so a handler such as one calling cancelPendingProcess can get the item back from the
     * row. Note that itemId comes from productId, not processId.
     */
    protected open fun List<PendingProcessItem>.mapToEbkListItem(): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return sortedByDescending {
            it.processId
        }.map { item ->
            val processDateShort = getProcessDateShort(item)
            // Only two statuses have text (see getStatusText); every other status becomes "" here.
            val status = getStatusText(item.taskDefinitionId).orEmpty()
            // The single space joins date and status, and setupForegroundColorSpan counts on it.
            // With an 8-character date and a 16-character status the text is 25 characters long,
            // and the status starts at index 9. With an empty status the label is the date
            // followed by a trailing space.
            val spannableText = String.format("%s %s", processDateShort, status)
            val wordToSpan = SpannableString(spannableText)
            // Spans are added to wordToSpan in place, before it is put into the bottom label.
            prepareSpannable(wordToSpan, spannableText, status, processDateShort, item.taskDefinitionId)
            EbkBaseSwipeDragNDropListItem(
                itemId = item.productId.toString(),
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(null, item.name.toDisplay()),
                    topLabel = TextLabel(
                        null,
                        viewContext?.getString(R.string.activity_ongoingApplicationsListProductTypeAccountOpening)
                    ),
                    bottomLabel = TextLabel(spannableString = wordToSpan),
                ),
                itemAccessibilityText = prepareAccessibilityText(
                    processDateShort,
                    item
                ),
                listIcon = ListIcon(
                    resourceId = R.drawable.ic_tr_account_opening
                ),
                tag = item
            )
        }
    }

    /**
     * A null createdDate, or a null result from the conversion, gives an empty string. The label
     * then starts with the joining space, and the color range still lines up because it is offset
     * by the date length plus one.
     */
    protected open fun getProcessDateShort(pendingProcessItem: PendingProcessItem): String {
        return pendingProcessItem.createdDate?.convertToDateAndTimeFormat(
            coreModuleDataStore = coreModuleDataStore,
            dateType = DateType.Short
        ).orEmpty()
    }

    /**
     * The raw task definition and process state ids are turned into PendingProcessStatus and
     * PendingProcessStateId through their fromId lookups. All other fields are copied one to one.
     */
    protected open fun List<PendingProcessItemOutput>.mapToPendingProcessList(): List<PendingProcessItem> {
        return map { output ->
            PendingProcessItem(
                processId = output.processId,
                productName = output.productName,
                productId = output.productId,
                createdDate = output.createdDate,
                taskDefinitionId = PendingProcessStatus.fromId(output.taskDefinitionId.id),
                processStateId = PendingProcessStateId.fromId(output.processStateId.id),
                name = output.name
            )
        }
    }

    /**
     * Title and accessibility title use the same string, and both are null when viewContext is
     * null.
     */
    protected open fun createCancelSuccessData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleAccessibilityText = viewContext?.getString(R.string.activity_ongoingApplicationsCancelSuccessMessage),
            titleText = viewContext?.getString(R.string.activity_ongoingApplicationsCancelSuccessMessage)
        )
    }

    /**
     * Used both for a success result that has no statusId and for a failed use case call.
     */
    protected open fun createCancelErrorData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleAccessibilityText = viewContext?.getString(R.string.activity_ongoingApplicationsCancelErrorMessage),
            titleText = viewContext?.getString(R.string.activity_ongoingApplicationsCancelErrorMessage)
        )
    }

    /**
     * The caption style is applied first over the whole text, and then the status color over its
     * own part; both are skipped when isTesting is set.
     */
    private fun prepareSpannable(
        wordToSpan: SpannableString,
        spannableText: String,
        status: String,
        processDate: String,
        pendingProcessStatus: PendingProcessStatus
    ) {
        wordToSpan.takeUnless { isTesting }?.let {
            setupTextAppearanceSpan(it, spannableText)
            setupForegroundColorSpan(it, processDate, status, pendingProcessStatus)
        }
    }

    /**
     * The caption style covers every character, from 0 to the text length, including the date and
     * the joining space.
     */
    private fun setupTextAppearanceSpan(wordToSpan: SpannableString, spannableText: String) {
        wordToSpan.setSpan(
            TextAppearanceSpan(viewContext, R.style.EbkCaption5_1),
            0,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * No color span is added when viewContext is null. If the theme does not resolve the attribute
     * chosen by getStatusColorAttribute, MaterialColors falls back to Color.YELLOW.
     */
    private fun setupForegroundColorSpan(
        wordToSpan: SpannableString,
        processDate: String,
        status: String,
        pendingProcessStatus: PendingProcessStatus
    ) {
        viewContext?.let { context ->
            wordToSpan.setSpan(
                ForegroundColorSpan(
                    MaterialColors.getColor(
                        context,
                        getStatusColorAttribute(pendingProcessStatus),
                        Color.YELLOW
                    )
                ),
                processDate.length + 1,
                processDate.length + 1 + status.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Format arguments, in order: product type label, item name ("" if null), status text ("" if
     * none) and the short date. The whole text is null when viewContext is null.
     */
    private fun prepareAccessibilityText(processDate: String, pendingProcessItem: PendingProcessItem): String? {
        return viewContext?.getString(
            R.string.accessibilityActivity_ongoingApplicationsListItem,
            viewContext?.getString(R.string.activity_ongoingApplicationsListProductTypeAccountOpening),
            pendingProcessItem.name.orEmpty(),
            getStatusText(pendingProcessItem.taskDefinitionId).orEmpty(),
            processDate
        )
    }

    @AttrRes
    private fun getStatusColorAttribute(status: PendingProcessStatus) = when {
        listOf(
            PendingProcessStatus.InProgress,
            PendingProcessStatus.PendingApproval,
            PendingProcessStatus.PendingConclusion
        ).contains(status) -> R.attr.colorOperationStatusInProgress

        listOf(
            PendingProcessStatus.Canceled,
            PendingProcessStatus.Error
        ).contains(status) -> R.attr.colorOperationStatusNotExecuted

        else -> R.attr.colorOperationStatusExecuted
    }

    /**
     * Only PendingApproval and PendingConclusion have a label. Every other status, and any call
     * made while viewContext is null, returns null, which callers turn into "".
     */
    private fun getStatusText(status: PendingProcessStatus): String? {
        return when (status) {
            PendingProcessStatus.PendingApproval -> viewContext?.getString(R.string.activity_ongoingApplicationsListStatusPendingApproval)
            PendingProcessStatus.PendingConclusion -> viewContext?.getString(R.string.activity_ongoingApplicationsListStatusPendingConclusion)
            else -> null
        }
    }
}
