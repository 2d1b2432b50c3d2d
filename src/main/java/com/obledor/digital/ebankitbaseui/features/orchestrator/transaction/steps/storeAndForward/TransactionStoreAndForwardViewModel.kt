/*
 * Builds the UI data for a store-and-forward orchestrator step from its parsed additional info,
 * and turns the user's radio choice back into a JSON step body. mapToOutput must run first: it
 * copies allowSchedule into a field that getRadioButtonOptions and getFinalResult both read. Until
 * that field is true, the options list is empty and getFinalResult returns null. Results reach the
 * view through _orchestratorStepOutput as either Error or Content.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationAuthorizer
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationDetailsAuthorization
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.text.SimpleDateFormat
import java.util.Date

open class TransactionStoreAndForwardViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<TransactionStoreAndForwardBody, TransactionStoreAndForwardAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
    /**
     * Stays false when the additional info is missing, because only mapToOutput sets it.
     */
    private var allowSchedule = false

    override fun mapToOutput() {
        // Missing or unparsable additional info posts Error(true) and leaves allowSchedule
        // unchanged.
        if (getParsedAdditionalInfo() == null)
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        else {
            getParsedAdditionalInfo()?.let { parsedInfo ->
                allowSchedule = parsedInfo.allowSchedule

                // allowSchedule is assigned before this call because getRadioButtonOptions, run
                // while building the Content, reads the field. hasAuthorizations is true only when
                // a combination group exists and the authorizer list is non-empty.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        TransactionStoreAndForwardUiData(
                            allowSchedule,
                            getRadioButtonOptions(),
                            detailsData = viewContext?.let {
                                // Detail rows need the view context; without it detailsData is an
                                // empty list. Label groups are first converted by mapToGroupLabels
                                // and then rendered by mapToDetailsData.
                                TransactionDetailsUtils.run { parsedInfo.operationLabels.mapToGroupLabels().mapToDetailsData(it) }
                            } ?: emptyList(),
                            displayOperationsLabel = parsedInfo.displayOperationsLabel,
                            authorizations = getAuthorizationsList(parsedInfo.storeAndForwardOperationDetails?.operationAuthorizationsDetail?.contents),
                            combinationGroup = parsedInfo.storeAndForwardOperationDetails?.combinationGroup,
                            hasAuthorizations = parsedInfo.storeAndForwardOperationDetails?.combinationGroup != null && !parsedInfo.storeAndForwardOperationDetails?.operationAuthorizationsDetail?.contents.isNullOrEmpty()
                        )
                    )
                )
            }
        }
    }

    /**
     * "Soon" yields a body whose first argument is false, and "NewDate" one whose first argument
     * is true. Both carry the date string. Any other id, including null, or scheduling not
     * allowed, returns null instead of JSON.
     */
    fun getFinalResult(radioButtonId: String?, newDate: Date? = null): String? {
        var stepBody: TransactionStoreAndForwardBody? = null

        if (allowSchedule) {
            // With no newDate the current time is used. For example, getFinalResult("Soon")
            // serialises the body (false, now-as-core-string).
            val dateString = (newDate ?: Date(System.currentTimeMillis())).toCoreString(coreModuleDataStore)
            stepBody = if (radioButtonId == SOON_RADIO_BUTTON_ID)
                TransactionStoreAndForwardBody(false, dateString)
            else if (radioButtonId == NEW_DATE_RADIO_BUTTON_ID)
                TransactionStoreAndForwardBody(true, dateString)
            else null
        }
        return stepBody?.let { parseBodyToJson(it) }
    }

    fun getDateFormat(): SimpleDateFormat {
        // Short, date-only pattern taken from the formatting settings in the core data store.
        return getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date)
    }

    /**
     * Open so subclasses can change the offered choices. The ids used here must match those tested
     * in getFinalResult.
     */
    protected open fun getRadioButtonOptions(): List<EbkRadioOption> =
        if (allowSchedule) {
            arrayListOf(
                EbkRadioOption(SOON_RADIO_BUTTON_ID, label = R.string.storeAndForward_soonAsPossibleLabel),
                EbkRadioOption(NEW_DATE_RADIO_BUTTON_ID, label = R.string.storeAndForward_newDateLabel)
            )
        } else {
            arrayListOf()
        }

    /**
     * Each authorizer becomes one row, and null contents gives an empty list. A null alias or an
     * unconvertible creation date becomes "", and a null or blank reason becomes "-".
     */
    protected open fun getAuthorizationsList(contents: List<OperationAuthorizer>?) =
        ArrayList<OperationDetailsAuthorization>().apply {
            contents?.forEach {
                add(
                    OperationDetailsAuthorization(
                        it.aliasValue ?: "", it.profileValue,
                        it.creationDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short) ?: "",
                        it.operationAuthorizationStatusDescription,
                        AuthorizationStatus.valueOf(it.operationAuthorizationStatusId),
                        it.reason.takeIf { reason -> !reason.isNullOrBlank() } ?: "-",
                    )
                )
            }
        }

    /**
     * Groups keep their input order. Labels inside each group are sorted ascending by order, so
     * orders 3,1 become 1,3.
     */
    protected open fun List<LabelGroup>.mapToGroupLabels(): List<TransactionDetailsUtils.LabelGroup> {
        return map { labelGroup ->
            TransactionDetailsUtils.LabelGroup(labelGroup.name, labelGroup.order, labelGroup.labels.map { label ->
                TransactionDetailsUtils.Label(label.name, label.value, label.order)
            }.sortedBy { label -> label.order }.toMutableList())
        }
    }

    /**
     * Radio ids shared between the options offered and the parsing in getFinalResult.
     */
    companion object {
        const val SOON_RADIO_BUTTON_ID = "Soon"
        const val NEW_DATE_RADIO_BUTTON_ID = "NewDate"
    }

    /**
     * combinationGroup and hasAuthorizations are mutable after construction, while the other
     * fields are fixed.
     */
    open class TransactionStoreAndForwardUiData(
        val allowScheduling: Boolean,
        val radioButtonOptions: List<EbkRadioOption>,
        val detailsData: List<TransactionDetailsUtils.DetailsData> = emptyList(),
        val displayOperationsLabel: Boolean,
        val authorizations: List<OperationDetailsAuthorization>,
        var combinationGroup: String?,
        var hasAuthorizations: Boolean,
    ) : BaseOrchestratorStepOutput
}
