/*
 * Turns the step's parsed additional info into the confirmation data that the fragment draws, and
 * posts it as content on the base class's output. Only the unfoldable label groups are read. When
 * they or the additional info are missing, the view model still posts data, with a null source, a
 * null target and no sections.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.confirmation

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.transaction.steps.util.TransactionUnfoldableDetailsUtils

open class UnfoldableConfirmationViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, UnfoldableConfirmationPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Maps the unfoldable groups into source, target and sections through
     * TransactionUnfoldableDetailsUtils, then swaps any null section list for an empty one.
     * mapValues keeps the key order of the mapped sections. postValue delivers the result on the
     * main thread, and only the latest posted value reaches observers.
     */
    override fun mapToOutput() {
        (getParsedAdditionalInfo()
            ?.unfoldableLabelGroups
            ?.let { with(TransactionUnfoldableDetailsUtils) { it.mapToDetailsData() } }
            ?.let { TransactionUnfoldableConfirmationData(it.source, it.target, it.sections.mapValues { section -> section.value.orEmpty() }) }
            ?: TransactionUnfoldableConfirmationData(null, null, mapOf()))
            .also {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(it))
            }
    }

    /**
     * Sections are keyed by their group; once mapToOutput has built them, no section list is null.
     */
    open class TransactionUnfoldableConfirmationData(
        val source: UnfoldableLabel?,
        val target: UnfoldableLabel?,
        val sections: Map<UnfoldableLabelGroup, List<UnfoldableLabel>>
    ) : BaseOrchestratorStepOutput
}
