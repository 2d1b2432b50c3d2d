/*
 * Turns the label groups of this confirmation step into display data for the fragment. mapToOutput
 * reads the parsed additional info and converts its groups with mapToGroupLabels. It then builds
 * DetailsData with the current view context and posts the result as Content. If either the groups
 * or the context are missing, it posts an empty TransactionConfirmationData, so the fragment
 * always receives an output.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class TransactionConfirmationViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<BaseBody, ITransactionConfirmationPageAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    open class TransactionConfirmationData(
        val detailsData: List<TransactionDetailsUtils.DetailsData> = emptyList(),
    ) : BaseOrchestratorStepOutput

    /**
     * The fallback appears twice: once for a null viewContext and once for null additional info or
     * labelGroups. In both cases detailsData is an empty list.
     */
    override fun mapToOutput() {
        (getParsedAdditionalInfo()?.labelGroups?.let { groups ->
            viewContext?.let { context ->
                TransactionConfirmationData(TransactionDetailsUtils.run { groups.mapToGroupLabels().mapToDetailsData(context) })
            } ?: TransactionConfirmationData()
        } ?: TransactionConfirmationData())
            .let { _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(it)) }
    }

    // Converts the received label groups into detail groups, with each group's labels sorted by order.
    protected open fun MutableList<LabelGroup>.mapToGroupLabels(): List<TransactionDetailsUtils.LabelGroup>{
        // Only the labels inside each group are sorted; this method keeps the groups in the order
        // received. For example, labels with orders 3, 1 and 2 come out as 1, 2, 3. The sort is
        // stable, so labels with equal order keep their received order.
        return map {TransactionDetailsUtils.LabelGroup(it.name , it.order ,
            it.labels.map { label -> TransactionDetailsUtils.Label(label.name , label.value , label.order) }.sortedBy { it.order }.toMutableList() ) }
    }

}
