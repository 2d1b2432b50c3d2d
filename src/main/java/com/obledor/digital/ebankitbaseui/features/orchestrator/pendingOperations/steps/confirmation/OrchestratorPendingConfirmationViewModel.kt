/*
 * Drives the confirmation step of a pending-operation flow, turning the parsed step body and
 * additional info into one screen model and later sending the user's reason back. mapToOutput is
 * the entry point: it reads both parsed objects, builds grouped detail labels through
 * mapToGroupLabels and getOperationDetailsExtraLabels, maps authorizers through getAuthorizations,
 * and posts Content or Error to _orchestratorStepOutput. finalResult then writes the reason into
 * the same parsed body and serializes it to JSON. All date, amount and icon formatting reads
 * coreModuleDataStore, and text lookups need viewContext, so labels that depend on it are dropped
 * or left null when it is absent.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationAuthorizer
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationDetailsAuthorization
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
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
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils

/**
 * The generic arguments bind the step body to ITRX00742ConfirmationBody and the additional info to
 * PendingOperationAdditionalInfo, which are the types getParsedBody and getParsedAdditionalInfo
 * return here.
 */
open class OrchestratorPendingConfirmationViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
): OrchestratorStepBaseViewModel<ITRX00742ConfirmationBody, PendingOperationAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Screen model posted by mapToOutput; the single-operation and bulk detail lists can both be
     * set at once, and isBulk is true only when the bulk list has at least one entry.
     */
    open class PendingOperationConfirmationOutput(
        val transactionId: Int?,
        val iconResourceName: String,
        val reason: String?,
        val singleOperationDetailsData: List<TransactionDetailsUtils.DetailsData>? = null,
        val bulkOperationDetailsData: List<PendingOperation>? = null,
        val hasAuthorizations: Boolean,
        val authorizations: List<OperationDetailsAuthorization>,
        val isBulk: Boolean,
        val combinationGroup: String?,
    ): BaseOrchestratorStepOutput

    /**
     * Holds the reason entered by the user for finalResult; a null reason is copied into the body
     * as is.
     */
    open class InputData(
        val reason: String?
    )

    /**
     * Posts Content only when both the parsed body and the parsed additional info are non-null,
     * otherwise posts Error.
     */
    override fun mapToOutput() {
        /**
         * hasAuthorizations needs both a combination group and authorizer entries:
         * combinationGroup "G1" with two authorizers gives true, while a null combinationGroup
         * gives false even with authorizers present. A missing transactionId looks up the icon for
         * id 0.
         */
        this.getParsedBody()?.let { body ->
            this.getParsedAdditionalInfo()?.let { additionalInfo ->
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        PendingOperationConfirmationOutput(
                            additionalInfo.operationDetails?.transactionId,
                            TransactionUtils.getTransactionIcon(
                                coreModuleDataStore,
                                additionalInfo.operationDetails?.transactionId ?: 0
                            ),
                            body.reason,
                            viewContext?.let { viewContext -> additionalInfo.operationLabels?.mapToGroupLabels()?.let { labels -> TransactionDetailsUtils.run { labels.mapToDetailsData(viewContext) } } },
                            additionalInfo.operationsMetadata,
                            additionalInfo.operationDetails?.combinationGroup != null && additionalInfo.operationDetails?.operationAuthorizationsDetail?.contents?.isNotEmpty() == true,
                            getAuthorizations(additionalInfo.operationDetails?.operationAuthorizationsDetail?.contents),
                            additionalInfo.operationsMetadata?.isNotEmpty() == true,
                            additionalInfo.operationDetails?.combinationGroup
                        )
                    )
                )
                // Leaving here keeps the success path from reaching the Error post below.
                return
            }
        }
        /**
         * Reached when the body or the additional info could not be parsed.
         */
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
    }

    /**
     * Returns the parsed body with the user's reason as JSON; when no body can be parsed it posts
     * Error and returns an empty string, which therefore marks the failure case for callers.
     */
    fun finalResult(inputData: InputData): String {
        // The reason is overwritten even when inputData.reason is null, clearing any value that
        // came with the parsed body.
        val successBody: ITRX00742ConfirmationBody? = this.getParsedBody()?.also { it.reason = inputData.reason }
        if (successBody == null) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            return ""
        }
        return parseBodyToJson(successBody!!)
    }

    /**
     * Groups keep the order of the receiving list; only the labels inside each group are sorted
     * ascending by order, so label orders 3, 1, 2 come out as 1, 2, 3.
     */
    protected open fun List<LabelGroup>.mapToGroupLabels(): MutableList<TransactionDetailsUtils.LabelGroup> {
        val mappedList = mutableListOf<TransactionDetailsUtils.LabelGroup>()

        mutableListOf<TransactionDetailsUtils.LabelGroup>().let { list ->
            this.forEach { group ->
                list.add(
                    TransactionDetailsUtils.LabelGroup(
                        group.name,
                        group.order,
                        group.labels.map { label ->
                            TransactionDetailsUtils.Label(label.name, label.value, label.order)
                        }.sortedBy { it.order }.toMutableList()
                    )
                )
            }
            // The built groups are copied into mappedList, which is the list returned.
            mappedList.addAll(list)
        }

        // The extra operation details go into the first group without a name
        (mappedList.firstOrNull { it.name.isNullOrEmpty() })?.let { it.labels = it.labels + getOperationDetailsExtraLabels() }

        // When no group has a null or empty name, the extra operation labels are not added to any
        // group.
        return mappedList
    }

    /**
     * Builds four labels in this order: type, channel, creator with date, and status, each with
     * order Int.MAX_VALUE. They are appended after the group's labels are sorted, so they stay at
     * the end in this sequence. The list comes back empty when viewContext, the additional info or
     * operationDetails is missing.
     */
    protected open fun getOperationDetailsExtraLabels(): MutableList<TransactionDetailsUtils.Label> {
        mutableListOf<TransactionDetailsUtils.Label>().let { list ->
            viewContext?.let { context ->
                this.getParsedAdditionalInfo()?.let { additionalInfo ->
                    additionalInfo.operationDetails?.let {
                        list.add(TransactionDetailsUtils.Label(
                            viewContext?.getString(R.string.activity_pendingMyApprovalsAuthoriseType).toDisplay(),
                            it.transactionDescription.toDisplay(),
                            Int.MAX_VALUE)
                        )

                        // The channel text is resolved from channelId through Channel using the
                        // current context.
                        list.add(TransactionDetailsUtils.Label(
                            context.getString(R.string.activity_pendingMyApprovalsAuthoriseChannel),
                            Channel.valueOf(it.channelId).getValue(context),
                            Int.MAX_VALUE)
                        )

                        // A blank creation date is shown as "-" instead of being passed to the
                        // date formatter.
                        val authorizeDate =
                            if (it.creationDate.isBlank()) {
                                "-"
                            } else {
                                it.creationDate.convertToDateFormat(
                                    coreModuleDataStore,
                                    DateType.Short
                                )
                            }
                        // Alias and short date are merged into one formatted string, so a blank
                        // date reads as the alias followed by "-".
                        list.add(TransactionDetailsUtils.Label(
                            context.getString(R.string.activity_pendingMyApprovalsAuthoriseCreatedBy),
                            context.getString(R.string.activity_pendingMyApprovalsAuthoriseCreatedByUserDate, it.aliasValue, authorizeDate),
                            Int.MAX_VALUE)
                        )

                        // A status with no mapped string resource shows "-"; the value color is
                        // looked up from the same status in either case.
                        val resId = OperationHelper.getStatusResourceId(OperationStatusType.valueOf(it.operationStatusId))
                        list.add(TransactionDetailsUtils.Label(
                            context.getString(R.string.activity_pendingMyApprovalsAuthoriseStatus),
                            resId?.let { resId -> context.getString(resId) } ?: "-",
                            Int.MAX_VALUE,
                            valueColor = OperationHelper.getStatusColorAttributeId(OperationStatusType.valueOf(it.operationStatusId))
                        ))
                    }
                }
            }
            // Returning from inside let makes this list the function result, empty when any of the
            // nullable sources was absent.
            return list
        }
    }

    /**
     * Maps each authorizer one to one, keeping input order; a null input list yields an empty
     * list, which mapToOutput passes on unchanged.
     */
    protected open fun getAuthorizations(authorizationsList: List<OperationAuthorizer>?): List<OperationDetailsAuthorization> {
        return mutableListOf<OperationDetailsAuthorization>().apply {
            // A creation date the formatter cannot convert is shown as "-", and the status id is
            // turned into an AuthorizationStatus for display.
            authorizationsList?.forEach { operationAuthorizer ->
                add(
                    OperationDetailsAuthorization(
                        operationAuthorizer.aliasValue.toDisplay(),
                        operationAuthorizer.profileValue,
                        operationAuthorizer.creationDate.convertToDateAndTimeFormat(
                            coreModuleDataStore,
                            DateType.Short
                        ) ?: "-",
                        operationAuthorizer.operationAuthorizationStatusDescription,
                        AuthorizationStatus.valueOf(operationAuthorizer.operationAuthorizationStatusId),
                        operationAuthorizer.reason.toDisplay()
                    )
                )
            }
        }
    }

    /**
     * Turns each pending operation into a swipe list item keyed by its operationId as text, with
     * the description first, the short expiration date with accessibility text second, and the
     * amount formatted in the operation's own currency as the end label.
     */
    open fun getBulkOperationDetailsData(operations: List<PendingOperation>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>().apply {
            // The PendingOperation itself is kept as the item's tag so a selected row can be
            // traced back to it; without viewContext the icon resource and the accessibility text
            // stay null.
            operations.forEach {
                add(
                    EbkBaseSwipeDragNDropListItem(
                        itemId = it.operationId.toString(),
                        itemContentData = EbkGenericListSwipeAdapterContentData(
                            TextLabel(
                                value = it.transactionDescription.toDisplay()
                            ),
                            TextLabel(
                                value = it.expirationDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short),
                                leftDrawableAccessibilityText = viewContext?.getString(R.string.pendingOperations_authoriseExpirationDateLabel)),
                            endLabel = TextLabel(
                                value = it.transactionValue.formatToDisplay(coreModuleDataStore, it.transactionCurrency)
                            )
                        ),
                        listIcon = ListIcon(
                            resourceId = viewContext?.let { context -> TransactionUtils.getTransactionIcon(coreModuleDataStore, it.transactionId).resourceFromKey(context, ResourceType.DRAWABLE) }
                        ),
                        tag = it)
                )
            }
        }
    }
}
