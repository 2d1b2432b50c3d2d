/*
 * Turns the end step's parsed additional info into one content model for the conclusion screen,
 * after first posting a loading state. Label groups are converted into the utility's label groups,
 * with the labels in each group sorted by order, and then into details data built with the view
 * context. If there are no groups or no context, the details stay null and the show flag stays
 * false. A separate method posts a password-change end status to the session manager store;
 * mapToOutput never calls it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class TransactionGenericEndViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
):  OrchestratorStepBaseViewModel<BaseBody, GenericEndAdditionalInfo>(navigationUiInformation, coreConfigurations,coreModuleDataStore) {

    /**
     * Loading is posted first. If getParsedAdditionalInfo returns null, the let block is skipped
     * and nothing else is posted, so observers are left with Loading.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        getParsedAdditionalInfo()?.let {
            var detailsData: TransactionConclusionDetailsData? = null
            // This flag becomes true only in the same branch that assigns detailsData. For
            // example, an empty or null group list leaves detailsData null and the flag false.
            var showDetailsData = false
            // Details are only built when there are label groups and a context to build them with
            it.labelGroups?.takeIf { groups -> groups.isNotEmpty() }?.let { groups ->
                viewContext?.let { context ->
                    detailsData = TransactionConclusionDetailsData(
                        TransactionDetailsUtils.run { groups.mapToGroupLabels().mapToDetailsData(context) }
                    )
                    showDetailsData = true
                }
            }
            // Apart from the details, every field is copied straight from the additional info;
            // operationId is exposed as operationIdAdditionalInfo.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(TransactionGenericEndData(
                    detailsData = detailsData,
                    allowFavourite = it.allowFavourite,
                    emailProof = it.emailProof,
                    pdfProof = it.pdfProof,
                    operationIdAdditionalInfo = it.operationId,
                    showDetailsData = showDetailsData,
                    allowCampaigns = it.allowCampaigns
                ))
            )
        }
    }

    /**
     * Copies each group's order without sorting the groups themselves; only the labels inside each
     * group are sorted in ascending order. For example, labels with orders 3, 1, 2 come out as 1,
     * 2, 3, and sortedBy keeps equal orders in their input order. Because it is open, a subclass
     * can change the mapping that mapToOutput uses.
     */
    protected open fun List<LabelGroup>.mapToGroupLabels(): List<TransactionDetailsUtils.LabelGroup> {
        return this.map { labelsGroup ->
            TransactionDetailsUtils.LabelGroup(
                name = labelsGroup.name,
                order = labelsGroup.order,
                labels = labelsGroup.labels.map { label ->
                    TransactionDetailsUtils.Label(
                        name = label.name,
                        value = label.value,
                        order = label.order
                    )
                }.sortedBy { it.order }.toMutableList()
            )
        }
    }

    /**
     * Serializable wrapper around the built details; it defaults to an empty list.
     */
    open class TransactionConclusionDetailsData(
        val detailsData: List<TransactionDetailsUtils.DetailsData> = listOf(),
    ): Serializable

    open fun updateSessionEndStatusChangePassword(){
        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.CHANGED_PASSWORD_END)
    }

    /**
     * The model posted inside ViewModelOutputUIModel.Content by mapToOutput.
     */
    open class TransactionGenericEndData(
        val detailsData: TransactionConclusionDetailsData?,
        val allowFavourite: Boolean,
        val emailProof: Boolean,
        val pdfProof: Boolean,
        val operationIdAdditionalInfo: String?,
        val showDetailsData: Boolean,
        val allowCampaigns: Boolean,
    ): BaseOrchestratorStepOutput
}
