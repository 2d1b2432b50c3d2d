/*
 * Turns the conclusion step's additional info into the UI output for the end screen. mapToOutput
 * first posts Loading, then, when the info parses, builds the optional unfoldable details and
 * posts Content with the favourite, proof and campaign flags. The nested classes carry that
 * output, and the details class is Serializable, matching how the dialog reads it from a
 * SavedStateHandle.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.conclusion

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabelGroup
import com.obledor.digital.marketplacebaseui.transaction.steps.util.TransactionUnfoldableDetailsUtils
import java.io.Serializable

open class UnfoldableGenericEndViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, UnfoldableEndAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * This is the Content payload. showDetailsData is true exactly when detailsData is non-null.
     */
    open class TransactionUnfoldableGenericEndData(
        val detailsData: TransactionUnfoldableConclusionDetailsData?,
        val allowFavourite: Boolean,
        val emailProof: Boolean,
        val pdfProof: Boolean,
        val operationIdAdditionalInfo: String?,
        val showDetailsData: Boolean,
        val allowCampaigns: Boolean
    ) : BaseOrchestratorStepOutput

    /**
     * Sections map each group to its labels, and a list is never null here because mapToOutput
     * replaces null with empty.
     */
    open class TransactionUnfoldableConclusionDetailsData(
        val source: UnfoldableLabel?,
        val target: UnfoldableLabel?,
        val sections: Map<UnfoldableLabelGroup, List<UnfoldableLabel>>
    ) : Serializable

    override fun mapToOutput() {
        // Loading is posted before parsing; if parsing yields null, no Content follows, and the
        // output stays at Loading.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)

        getParsedAdditionalInfo()?.let { additionalInfo ->
            var showDetails = false
            // A null list and an empty list both leave details null and showDetails false.
            val details = additionalInfo.unfoldableLabelGroups
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    showDetails = true
                    // The mapping utility may give null label lists per section; orEmpty turns
                    // each into an empty list, so a group with null labels maps to an empty list
                    // rather than being dropped.
                    with(TransactionUnfoldableDetailsUtils) { it.mapToDetailsData() }.let { data ->
                        TransactionUnfoldableConclusionDetailsData(
                            data.source,
                            data.target,
                            data.sections.mapValues { section -> section.value.orEmpty() }
                        )
                    }
                }
            // postValue is used for both emissions, so an observer that is not yet active may see
            // only the latest value, the Content.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content (
                    TransactionUnfoldableGenericEndData(
                        detailsData = details,
                        allowFavourite = additionalInfo.allowFavourite,
                        emailProof = additionalInfo.emailProof,
                        pdfProof = additionalInfo.pdfProof,
                        operationIdAdditionalInfo = additionalInfo.operationId,
                        showDetailsData = showDetails,
                        allowCampaigns = additionalInfo.allowCampaigns
                    )
                )
            )
        }
    }
}
