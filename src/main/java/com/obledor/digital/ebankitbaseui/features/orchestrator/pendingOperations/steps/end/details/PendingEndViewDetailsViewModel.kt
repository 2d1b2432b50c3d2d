/*
 * Builds the data shown when a pending operation's details are displayed, and posts it as a
 * one-shot UI event. It can also turn pending operations into swipe-list rows. start stores the
 * operation detail and then picks one of two paths. The bulk path flattens every label group into
 * plain label/value pairs. The single path keeps the groups, sorts their labels, adds extra rows
 * built from the stored detail (type, channel, creator and date, status) and attaches the
 * authorizer list. Either path posts Content, or Error when there is nothing to show. Because the
 * extra rows read the stored detail, start must run before any of the builders that use it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.details

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationAuthorizer
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.LabelValueData
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationDetailsAuthorization
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationDetail
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.objects.Channel
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.google.android.gms.common.util.CollectionUtils

open class PendingEndViewDetailsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Set only by start and read by getOperationDetailsExtraLabels; while it is null, that method
     * adds no extra rows.
     */
    private var mOperationDetail: PendingOperationDetail? = null

    /**
     * Posted with postValue, so the start paths may run off the main thread; observers get it
     * read-only through outputData.
     */
    protected val _outputData: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()

    val outputData: LiveData<ViewModelOutputUIModel<*, *, *>> = _outputData

    open fun start(
        operationLabels: List<LabelGroup>?,
        operationDetail: PendingOperationDetail?,
        bulkAuthorizedOperationsList: List<PendingOperation>?
    ) {
        // Must be assigned before startSingle, because mapToGroupLabels calls
        // getOperationDetailsExtraLabels, which reads this field.
        mOperationDetail = operationDetail
        // Only the list's emptiness decides the path; the list itself is not passed on, since bulk
        // output is built from operationLabels alone.
        if (isBulk(bulkAuthorizedOperationsList)) {
            startBulk(operationLabels)
        } else {
            startSingle(operationLabels, operationDetail)
        }
    }

    /**
     * Produces one row per operation, in input order, with the operation id as item id and the
     * operation itself as tag. The expiration label and the icon stay null while viewContext is
     * null. The icon is a transaction icon key resolved to a drawable.
     */
    open fun getBulkOperationDetailsData(operations: List<PendingOperation>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return operations.map { operation ->
            EbkBaseSwipeDragNDropListItem(
                itemId = operation.operationId.toString(),
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(
                        null,
                        operation.transactionDescription.toDisplay(),
                        null,
                        null,
                        null,
                        null,
                        null
                    ),
                    bottomLabel = TextLabel(
                        null,
                        operation.expirationDate.convertToDateAndTimeFormat(
                            coreModuleDataStore,
                            DateType.Short
                        ),
                        null,
                        null,
                        viewContext?.getString(R.string.pendingOperations_authoriseExpirationDateLabel),
                        null,
                        null
                    ),
                    endLabel = TextLabel(
                        null,
                        operation.transactionValue.formatToDisplay(
                            coreModuleDataStore,
                            operation.transactionCurrency
                        ),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                ),
                listIcon = ListIcon(
                    null,
                    viewContext?.let { context ->
                        TransactionUtils.getTransactionIcon(
                            coreModuleDataStore,
                            operation.transactionId
                        ).resourceFromKey(context, ResourceType.DRAWABLE)
                    }, null
                ),
                tag = operation)
        }
    }

    /**
     * CollectionUtils.isEmpty treats null and empty alike, so a null list gives false and leads to
     * the single path.
     */
    fun isBulk(bulkAuthorizedOperationsList: List<PendingOperation>?): Boolean =
        !CollectionUtils.isEmpty(bulkAuthorizedOperationsList)

    protected open fun startSingle(
        operationLabels: List<LabelGroup>?,
        operationDetail: PendingOperationDetail?
    ) {
        // Error only when the labels list exists but is empty and there is no detail. With null
        // labels and null detail the Content branch still runs, with null details data, no
        // authorizations and a null combination group.
        if (operationLabels?.isEmpty() == true && operationDetail == null) {
            _outputData.postValue(ViewModelOutputUIModel.Error(createErrorData()))
        } else {
            _outputData.postValue(
                ViewModelOutputUIModel.Content(
                    PendingViewDetailsOutput(
                        operationDetailsData = emptyList(),
                        hasAuthorizations = operationDetail?.combinationGroup != null && operationDetail.operationAuthorizationsDetail?.contents?.isNotEmpty() == true,
                        authorizations = getAuthorizations(
                            operationDetail?.operationAuthorizationsDetail?.contents
                        ),
                        isBulk = false,
                        combinationGroup = operationDetail?.combinationGroup,
                        singleOperationDetailsData = viewContext.let { context ->
                            if (context != null && operationLabels != null) {
                                // Grouping appends the extra rows from mOperationDetail before
                                // TransactionDetailsUtils turns the groups into display data with
                                // the context.
                                operationLabels.mapToGroupLabels().let { TransactionDetailsUtils.run { it.mapToDetailsData(context) } }
                            } else {
                                null
                            }
                        }
                    )
                )
            )
        }
    }

    protected open fun startBulk(operationLabels: List<LabelGroup>?) {
        // Group boundaries and group names are dropped; every label of every group becomes one
        // pair, in order.
        val operationDetailsData = addOperationsLabelInfo(operationLabels)

        // Empty when labels are null, the list is empty, or every group has no labels; each of
        // these cases posts Error.
        if (operationDetailsData.isEmpty()) {
            _outputData.postValue(ViewModelOutputUIModel.Error(createErrorData()))
        } else {
            _outputData.postValue(
                ViewModelOutputUIModel.Content(
                    PendingViewDetailsOutput(
                        operationDetailsData = operationDetailsData,
                        hasAuthorizations = false,
                        authorizations = emptyList(),
                        isBulk = true
                    )
                )
            )
        }
    }

    /**
     * Returns an empty list when there is no viewContext or no stored detail. Otherwise it returns
     * four rows in a fixed order: type, channel, created by, status.
     */
    protected open fun getOperationDetailsExtraLabels(): List<TransactionDetailsUtils.Label> {
        val extraLabels = mutableListOf<TransactionDetailsUtils.Label>()

        viewContext?.let { context ->
            mOperationDetail?.let { mOperationDetail ->
                extraLabels.add(
                    TransactionDetailsUtils.Label(
                        name = context.getString(R.string.activity_pendingMyApprovalsAuthoriseType),
                        value = mOperationDetail.transactionDescription.toDisplay(),
                        order = Int.MAX_VALUE
                    )
                )

                extraLabels.add(
                    TransactionDetailsUtils.Label(
                        name = context.getString(R.string.activity_pendingMyApprovalsAuthoriseChannel),
                        value = Channel.valueOf(mOperationDetail.channelId).getValue(context),
                        order = Int.MAX_VALUE,
                    )
                )

                // A blank creation date is shown as "-" rather than being passed to the formatter.
                val creationDate = mOperationDetail.creationDate
                    .let { date ->
                        if (date.isBlank()) {
                            "-"
                        } else {
                            date.convertToDateFormat(
                                coreModuleDataStore,
                                DateType.Short
                            )
                        }
                    }

                // The value is one formatted string that takes the creator alias and the date, for
                // example alias "jdoe" with the short-formatted date, or with "-" when the date
                // was blank.
                extraLabels.add(
                    TransactionDetailsUtils.Label(
                        name = context.getString(R.string.activity_pendingMyApprovalsAuthoriseCreatedBy),
                        value = context.getString(
                            R.string.activity_pendingMyApprovalsAuthoriseCreatedByUserDate,
                            mOperationDetail.aliasValue, creationDate
                        ),
                        order = Int.MAX_VALUE,
                    )
                )

                // The status type maps to a string resource id; when there is none, the row shows
                // "-".
                val operationStatus = OperationHelper.getStatusResourceId(
                    OperationStatusType.valueOf(mOperationDetail.operationStatusId)
                )?.let { context.getString(it) } ?: "-"

                extraLabels.add(
                    TransactionDetailsUtils.Label(
                        name = context.getString(R.string.activity_pendingMyApprovalsAuthoriseStatus),
                        value = operationStatus,
                        order = Int.MAX_VALUE,
                        valueColor = OperationHelper.getStatusColorAttributeId(
                            OperationStatusType.valueOf(mOperationDetail.operationStatusId)
                        )
                    )
                )
            }
        }

        return extraLabels
    }

    /**
     * Each label in each group becomes one pair. For example, a label with a null name and a value
     * of "  " becomes "-" / "-", and one named "Amount" with value "10" stays "Amount" / "10".
     */
    protected open fun addOperationsLabelInfo(operationLabels: List<LabelGroup>?): List<LabelValueData> {
        val array = mutableListOf<LabelValueData>()

        operationLabels?.let { operations ->
            operations.forEach { bulkAuthorizedOperation ->
                bulkAuthorizedOperation.labels.forEach { label ->
                    val labelValue = label.name ?: "-"
                    // Blank values are replaced too, while the name above is replaced only when it
                    // is null.
                    val labelString = label.value?.takeIf { it.isNotBlank() } ?: "-"

                    array.add(
                        LabelValueData(
                            label = labelValue,
                            value = labelString
                        )
                    )
                }
            }
        }

        return array
    }

    /**
     * Keeps input order, with one entry per authorizer; a null list gives an empty list.
     */
    protected open fun getAuthorizations(authorizationsList: List<OperationAuthorizer>?): List<OperationDetailsAuthorization> {
        val authorizations = mutableListOf<OperationDetailsAuthorization>()

        authorizationsList?.let { list ->
            list.forEach { authorization ->
                authorizations.add(
                    OperationDetailsAuthorization(
                        authorization.aliasValue ?: "-",
                        authorization.profileValue,
                        authorization.creationDate.convertToDateAndTimeFormat(
                            coreModuleDataStore,
                            DateType.Short
                        ) ?: "-",
                        authorization.operationAuthorizationStatusDescription,
                        statusId = AuthorizationStatus.valueOf(
                            authorization.operationAuthorizationStatusId
                        ),
                        reason = authorization.reason
                    )
                )
            }
        }
        return authorizations
    }

    /**
     * Both start paths use this error alert: an error animation with the general error message.
     * Without viewContext the message and its accessibility text are null.
     */
    protected open fun createErrorData(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleText = null,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
        )
    }

    /**
     * Groups keep their input order; only the labels inside each group are sorted, ascending by
     * order.
     */
    protected open fun List<LabelGroup>.mapToGroupLabels(): List<TransactionDetailsUtils.LabelGroup> {
        val labels = mutableListOf<TransactionDetailsUtils.LabelGroup>()
        labels.addAll(
            this.map { group ->
                val groupLabels = group.labels.map { label ->
                    TransactionDetailsUtils.Label(
                        name = label.name,
                        value = label.value,
                        order = label.order
                    )
                }
                // The labels are kept mutable because the group's labels are reassigned below when
                // the extra rows are added.
                TransactionDetailsUtils.LabelGroup(
                    name = group.name,
                    order = group.order,
                    labels = groupLabels.sortedBy { label -> label.order }.toMutableList()
                )
            }
        )

        // The extra operation labels go into the first group without a name
        val detailsGroup = labels.firstOrNull { it.name.isNullOrEmpty() }
        // Only the first group whose name is null or empty gets the extra rows. For example, with
        // groups named "A", null and "", the null one gets them. If every group has a name, the
        // extra rows are not shown.
        detailsGroup?.let { it.labels = it.labels + getOperationDetailsExtraLabels() }

        return labels
    }

    /**
     * Bulk output fills operationDetailsData and leaves the single fields at their defaults.
     * Single output leaves operationDetailsData empty and uses singleOperationDetailsData, the
     * authorizations and the combination group.
     */
    open class PendingViewDetailsOutput(
        val operationDetailsData: List<LabelValueData>,
        val hasAuthorizations: Boolean,
        val authorizations: List<OperationDetailsAuthorization>,
        val isBulk: Boolean,
        val combinationGroup: String? = null,
        val singleOperationDetailsData: List<TransactionDetailsUtils.DetailsData>? = null
    ) : BaseOrchestratorStepOutput
}
