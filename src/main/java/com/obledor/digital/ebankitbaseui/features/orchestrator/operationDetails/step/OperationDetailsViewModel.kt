/*
 * Builds the screen model for an orchestrator step that shows one operation's details, and loads
 * that operation's related operations on demand. mapToOutput reads the parsed additional info and
 * turns amount, dates, status, detail groups and authorizations into an OperationDetailsData, then
 * posts it, or an error, to the step output. getRelatedOperationsList runs separately in
 * viewModelScope: it posts Loading, calls GetRelatedOperationsUseCase, and sorts the returned
 * items by relation type into two shared list events. Those lists are passed by reference inside
 * RelatedOperationsData on relatedOperationsOutput. Both paths depend on getParsedAdditionalInfo
 * returning data and post nothing useful without it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.inputs.security.Label
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.relatedOperations.GetRelatedOperationsOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationAuthorizerDTO
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations.RelatedOperationsItemDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.relatedOperations.GetRelatedOperationsInput
import com.obledor.digital.ebankitbase.features.useCases.muc.relatedOperations.getRelatedOperations.GetRelatedOperationsUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationDetailsAuthorization
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.getStringResource
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Open so a feature can override the protected mapping hooks; mucService is kept only to build a
 * new GetRelatedOperationsUseCase on each related-operations request.
 */
open class OperationDetailsViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<BaseBody, IOperationAdditionalInfo>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * The relation type ids are compared with relationTypeId on each returned item, the four keys
     * are the group titles that get a translated heading, and CHANNEL_RESOURCE_START is the prefix
     * handed to getStringResource with the channel id.
     */
    companion object {
        const val PARENT_RELATION_TYPE = 1
        const val CHILD_RELATION_TYPE = 2
        const val CHILD_PAGE_SIZE = 20
        const val CHANNEL_RESOURCE_START = "channel_"
        const val SOURCE_KEY = "source"
        const val TARGET_KEY = "target"
        const val SCHEDULING_KEY = "scheduling"
        const val TRANSACTION_DETAILS_KEY = "transaction_details"
    }

    /**
     * Both lists are emptied at the start of every related-operations request and refilled by
     * processRelatedOperations, so observers read the same instances that the next request clears
     * and fills again.
     */
    private var parentRelatedOperationsList: SingleListLiveEvent<RelatedOperationsItemDTO> = SingleListLiveEvent()
    private var childRelatedOperationsList: SingleListLiveEvent<RelatedOperationsItemDTO> = SingleListLiveEvent()

    /**
     * Kept apart from the step output so Loading and Error for related operations do not replace
     * the already shown details; relatedOperationsOutput is bound to the instance held here at
     * construction.
     */
    protected var _relatedOperationsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val relatedOperationsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _relatedOperationsOutput

    /**
     * Every field starts from an empty default; isOtherError records a missing additional info or
     * missing operationDetails, and the single Error post at the end covers both cases.
     */
    override fun mapToOutput() {
        var isOtherError = false

        var amount = 0.0
        var currency = ""

        var creationDate = ""
        var lastDate = ""
        var createdBy = ""
        var lastUpdate = ""
        var status = ""
        var statusType: OperationStatusType? = null

        getParsedAdditionalInfo()?.let { additionalInfo ->

            additionalInfo.operationDetails?.let { details ->
                currency = details.transactionCurrency ?: ""
                amount = details.transactionValue

                // Dates use the short date and time format from the data store settings; an
                // unparsable or null date becomes an empty string, yet it still fills the
                // createdBy placeholder.
                creationDate = details.creationDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short) ?: ""
                lastDate = details.transactionEffectiveDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short) ?: ""

                // The alias and the formatted date fill the placeholders of the string resources;
                // a missing alias becomes an empty string.
                createdBy = viewContext?.getString(R.string.operationDetails_createdBy, details.aliasValue ?: "", creationDate).toDisplay()
                lastUpdate = viewContext?.getString(R.string.operationDetails_lastUpdate, lastDate).toDisplay()

                // The status id is mapped to an OperationStatusType, which may or may not have a
                // text resource; without one, the status text stays empty while statusType is
                // still set below.
                status = OperationHelper.getStatusResourceId(OperationStatusType.valueOf(details.operationStatusId))?.let {
                    viewContext?.getString(it).toDisplay()
                } ?: ""
                statusType = OperationStatusType.valueOf(details.operationStatusId)
            } ?: run {
                isOtherError = true
            }

            // Skipped when operationDetails was null, since the error flag is then already set and
            // only the Error output is posted.
            if (!isOtherError) {
                // hasAuthorizations needs both a non-blank combinationGroup and a non-null
                // authorization list; for example combinationGroup "" with three authorizers gives
                // false, while the authorizations list is still filled. A missing transactionId
                // asks for the icon of type 0.
                val operationDetailsData = OperationDetailsData(
                    icon = getIcon(additionalInfo.operationDetails?.transactionId ?: 0),
                    accountingBalance = amount.formatToDisplay(coreModuleDataStore, currency),
                    description = additionalInfo.operationDetails?.transactionDescription ?: "",
                    creationDate = createdBy,
                    lastUpdateDate = lastUpdate,
                    operationStatus = status,
                    operationStatusType = statusType,
                    operationDetailsGroup = getOperationDetailsGroupList(additionalInfo.groups),
                    authorizations = getAuthorizationsList(additionalInfo.operationDetails?.operationAuthorizationsDetail?.contents),
                    hasAuthorizations = !additionalInfo.operationDetails?.combinationGroup.isNullOrBlank() &&
                            additionalInfo.operationDetails?.operationAuthorizationsDetail?.contents != null,
                    combinationGroup = additionalInfo.operationDetails?.combinationGroup,
                    channel = additionalInfo.operationDetails?.let { getChannelNameResource(it.channelId) }
                )

                // postValue delivers on the main thread, so mapToOutput may run off it.
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(operationDetailsData))
            }
        } ?: run {
            // Missing additional info is reported as an error too
            isOtherError = true
        }

        if (isOtherError)
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
    }

    /**
     * Posts nothing at all, not even Loading, when the additional info or its details are missing
     * or hasRelatedOperations is false; the caller picks the page and the returnType.
     */
    open fun getRelatedOperationsList(
        selectedOperation: UUID,
        pageNumber: Int? = null,
        pageSize: Int? = null,
        returnType: Int
    ) {
        // The request runs in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch {
            val additionalInfo = getParsedAdditionalInfo()
            additionalInfo?.let { info ->
                info.operationDetails?.let { details ->
                    if (details.hasRelatedOperations) {
                        _relatedOperationsOutput.postValue(ViewModelOutputUIModel.Loading)
                        getRelatedOperations(
                            selectedOperation,
                            pageNumber,
                            pageSize,
                            returnType
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears both lists before the call, so a failed request never leaves items from an earlier
     * page or type. Success with a null list and a use case error both end in Error(true) with
     * empty lists.
     */
    protected open suspend fun getRelatedOperations(
        selectedOperation: UUID,
        actualPage: Int? = null,
        pageSize: Int? = null,
        returnType: Int
    ) {
        parentRelatedOperationsList.clear()
        childRelatedOperationsList.clear()
        val getRelatedOperationsUseCase = GetRelatedOperationsUseCase(mucService, coreModuleDataStore)
        val input = GetRelatedOperationsInput(
            operationId = selectedOperation,
            pageNumber = actualPage,
            pageSize = pageSize,
            returnType = returnType
        )
        // Only Success and Error are handled; the clears inside each branch repeat the ones at the
        // top of this method.
        when (val result = getRelatedOperationsUseCase(input)) {
            is UseCaseResult.Success -> {
                val output = result.data
                output.relatedOperationsList?.let {
                    parentRelatedOperationsList.clear()
                    childRelatedOperationsList.clear()
                    processRelatedOperations(output, returnType)
                } ?: run {
                    parentRelatedOperationsList.clear()
                    childRelatedOperationsList.clear()
                    _relatedOperationsOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }

            is UseCaseResult.Error -> {
                parentRelatedOperationsList.clear()
                childRelatedOperationsList.clear()
                _relatedOperationsOutput.postValue(ViewModelOutputUIModel.Error(true))
            }
        }
    }

    /**
     * Filters by relationTypeId according to the requested returnType and always posts Content,
     * even when nothing matched. For example items with relationTypeId 1, 2, 2 and 3 give one
     * parent and no child for returnType 1, two children and no parent for returnType 2, and one
     * parent and two children for returnType 0; the item with type 3 is dropped in every case.
     */
    protected open fun processRelatedOperations(relatedOperationsOutput: GetRelatedOperationsOutput, returnType: Int) {
        when (returnType) {
            // The list of the other kind stays empty here, because both lists were cleared before
            // this call.
            RelationReturnType.Parent.type -> {
                relatedOperationsOutput.takeIf { !it.relatedOperationsList.isNullOrEmpty() }?.let { list ->
                    list.relatedOperationsList?.forEach {
                        if (it.relationTypeId == PARENT_RELATION_TYPE)
                            parentRelatedOperationsList.add(it)
                    }
                }
                _relatedOperationsOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        RelatedOperationsData(
                            parentRelatedOperationsList,
                            childRelatedOperationsList,
                            returnTypeToHandle = RelationReturnType.Parent.type
                        )
                    )
                )
            }

            RelationReturnType.Child.type -> {
                relatedOperationsOutput.takeIf { !it.relatedOperationsList.isNullOrEmpty() }?.let { list ->
                    list.relatedOperationsList?.forEach {
                        if (it.relationTypeId == CHILD_RELATION_TYPE)
                            childRelatedOperationsList.add(it)
                    }
                }
                _relatedOperationsOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        RelatedOperationsData(
                            parentRelatedOperationsList,
                            childRelatedOperationsList,
                            returnTypeToHandle = RelationReturnType.Child.type
                        )
                    )
                )
            }

            else -> {
                // Any returnType other than 1 or 2, including 0, fills both lists and is reported
                // back as ParentAndChild.
                relatedOperationsOutput.takeIf { !it.relatedOperationsList.isNullOrEmpty() }?.let { list ->
                    list.relatedOperationsList?.forEach {
                        if (it.relationTypeId == PARENT_RELATION_TYPE)
                            parentRelatedOperationsList.add(it)
                        else if (it.relationTypeId == CHILD_RELATION_TYPE)
                            childRelatedOperationsList.add(it)
                    }
                }
                _relatedOperationsOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        RelatedOperationsData(
                            parentRelatedOperationsList,
                            childRelatedOperationsList,
                            returnTypeToHandle = RelationReturnType.ParentAndChild.type
                        )
                    )
                )
            }
        }
    }

    /**
     * Looks up the resource key for the transaction type and resolves it as a drawable; it returns
     * 0 when there is no view context.
     */
    private fun getIcon(operationTypeId: Int?) = viewContext?.let { context ->
        TransactionUtils.getTransactionIcon(coreModuleDataStore, operationTypeId ?: 0)
            .resourceFromKey(context, ResourceType.DRAWABLE)
    } ?: 0

    /**
     * Groups items by title, counting a null title as transaction_details, and only the first item
     * of each title counts, so labels on later items with the same title are dropped. Groups
     * without labels are left out, titles outside the four known keys get an empty heading, groups
     * are sorted by order and labels by their own order. Example: source(order 2), null
     * title(order 1) and source(order 0) give transaction_details with order 1, then source with
     * order 2. A null input gives an empty list.
     */
    protected open fun getOperationDetailsGroupList(groups: List<IOperationDetailGroup>?): List<OperationDetailsGroup> {
        val map =
            mapOf(
                SOURCE_KEY to R.string.operationLabel_source,
                TARGET_KEY to R.string.operationLabel_target,
                SCHEDULING_KEY to R.string.operationLabel_scheduling,
                TRANSACTION_DETAILS_KEY to R.string.operationLabel_details
            )
        return groups?.groupBy { it.title ?: TRANSACTION_DETAILS_KEY }
            ?.mapNotNull {
                val detailOperationGroup = it.value.firstOrNull()
                val labels = detailOperationGroup?.labels
                detailOperationGroup?.let { detailOperation ->
                    if (labels.isNullOrEmpty().not())
                        OperationDetailsGroup(
                            it.key,
                            groupTitle = map[it.key]?.let { titleRes -> viewContext?.getString(titleRes) }.orEmpty(),
                            order = detailOperation.order,
                            labels = labels.orEmpty().sortedBy { label -> label.order }
                        )
                    else null
                }
            }
            ?.sortedBy { it.order }.orEmpty()
    }

    /**
     * One entry per authorizer, in input order; a null list gives an empty result, a missing alias
     * becomes an empty string and a null or blank reason is shown as "-".
     */
    protected open fun getAuthorizationsList(contents: List<OperationAuthorizerDTO>?): ArrayList<OperationDetailsAuthorization> {
        val authorizations = arrayListOf<OperationDetailsAuthorization>()
        contents?.forEach { authorizer ->
            authorizations.add(
                OperationDetailsAuthorization(
                    authorizer.aliasValue ?: "",
                    authorizer.profileValue,
                    authorizer.creationDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short) ?: "",
                    authorizer.operationAuthorizationStatusDescription,
                    AuthorizationStatus.valueOf(authorizer.operationAuthorizationStatusId),
                    authorizer.reason.takeIf { !it.isNullOrBlank() } ?: "-"
                )
            )
        }
        return authorizations
    }

    /**
     * Resolves a string resource named from the channel prefix and the id; it returns null when
     * there is no view context.
     */
    protected open fun getChannelNameResource(channelId: Int): Int? {
        return viewContext?.let { context ->
            channelId.getStringResource(CHANNEL_RESOURCE_START, context)
        }
    }

    /**
     * Written by hand as an open class instead of a data class, so equals and hashCode must be
     * extended whenever a field is added, or LiveData consumers comparing outputs will miss the
     * change.
     */
    open class OperationDetailsData(
        val icon: Int,
        val accountingBalance: String,
        val description: String,
        val creationDate: String,
        val lastUpdateDate: String,
        val operationStatus: String,
        val operationStatusType: OperationStatusType?,
        val operationDetailsGroup: List<OperationDetailsGroup>,
        val authorizations: List<OperationDetailsAuthorization>,
        val hasAuthorizations: Boolean,
        val combinationGroup: String?,
        val channel: Int?
    ) : BaseOrchestratorStepOutput {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OperationDetailsData) return false

            if (icon != other.icon) return false
            if (accountingBalance != other.accountingBalance) return false
            if (description != other.description) return false
            if (creationDate != other.creationDate) return false
            if (lastUpdateDate != other.lastUpdateDate) return false
            if (operationStatus != other.operationStatus) return false
            if (operationStatusType != other.operationStatusType) return false
            if (operationDetailsGroup != other.operationDetailsGroup) return false
            if (authorizations != other.authorizations) return false
            if (hasAuthorizations != other.hasAuthorizations) return false
            if (combinationGroup != other.combinationGroup) return false
            if (channel != other.channel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon
            result = 31 * result + accountingBalance.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + creationDate.hashCode()
            result = 31 * result + lastUpdateDate.hashCode()
            result = 31 * result + operationStatus.hashCode()
            result = 31 * result + (operationStatusType?.hashCode() ?: 0)
            result = 31 * result + operationDetailsGroup.hashCode()
            result = 31 * result + authorizations.hashCode()
            result = 31 * result + hasAuthorizations.hashCode()
            result = 31 * result + (combinationGroup?.hashCode() ?: 0)
            // A null channel hashes the same as channel 0; equals still tells them apart.
            result = 31 * result + (channel ?: 0)
            return result
        }
    }

    /**
     * One titled block of labels for the details screen; equals uses javaClass, so an instance of
     * a subclass never equals a plain OperationDetailsGroup.
     */
    open class OperationDetailsGroup(
        val groupName: String,
        val groupTitle: String,
        val order: Int,
        val labels: List<Label>
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as OperationDetailsGroup
            if (groupName != that.groupName) return false
            if (groupTitle != that.groupTitle) return false
            if (order != that.order) return false
            return labels == that.labels
        }

        override fun hashCode(): Int {
            var result = groupName.hashCode()
            result = 31 * result + groupTitle.hashCode()
            result = 31 * result + order
            result = 31 * result + labels.hashCode()
            return result
        }
    }


    /**
     * Carries the ViewModel's own list event instances, not copies, plus the returnType that was
     * handled, so the view can tell which section to refresh.
     */
    open class RelatedOperationsData(
        var relatedOperationsParentList: SingleListLiveEvent<RelatedOperationsItemDTO>,
        var relatedOperationsChildList: SingleListLiveEvent<RelatedOperationsItemDTO>,
        var returnTypeToHandle: Int,
    ) : Serializable {
        /**
         * Lists are compared through the equals of SingleListLiveEvent, together with the handled
         * return type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RelatedOperationsData) return false

            if (relatedOperationsParentList != other.relatedOperationsParentList) return false
            if (relatedOperationsChildList != other.relatedOperationsChildList) return false
            if (returnTypeToHandle != other.returnTypeToHandle) return false

            return true
        }

    }

    /**
     * These type values are sent as returnType in the request and matched again in
     * processRelatedOperations; ParentAndChild takes the else branch there.
     */
    enum class RelationReturnType(val type: Int) { ParentAndChild(0), Parent(1), Child(2) }
}
