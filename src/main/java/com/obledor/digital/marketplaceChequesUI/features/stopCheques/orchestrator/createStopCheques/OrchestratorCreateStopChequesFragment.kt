/*
 * Runs the stop-cheques creation flow inside the marketplace generic orchestrator fragment, with a
 * fixed page id and title. It clears the activity-scoped CreateStopChequesViewModel both when the
 * flow is canceled and when it reaches the generic end page. A later run of the flow therefore
 * starts without the previous form data.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques

import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

class OrchestratorCreateStopChequesFragment : OrchestratorMarketplaceGenericFragment() {
    override var applicationPageId: String? = "5042"

    val inputStepSavedData: CreateStopChequesViewModel.CreateStopChequesInputFormData? = null
    val inputStepAdditionalData: CreateStopChequesViewModel.CreateStopChequesAdditionalData? = null
    val selectedSourceAccountInternalId: String? = null

    /**
     * The incoming title is ignored, and the create-page title resource is always passed to the
     * superclass instead.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.stopCheques_createpageTitle), accessibilityText)
    }

    override fun onOrchestratorCanceled() {
        super.onOrchestratorCanceled()

        MarketplaceUIComponentsUtils().instantiateViewModel<CreateStopChequesViewModel>(requireActivity()).clearViewModelData()
    }

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // The data is cleared before the superclass shows the end step.
        if (stepData.output.clientId == GENERIC_END_ID) {
            MarketplaceUIComponentsUtils().instantiateViewModel<CreateStopChequesViewModel>(requireActivity()).clearViewModelData()
        }
        super.showStepOrchestratorOutputContent(stepData)
    }

    companion object {
        private const val GENERIC_END_ID = "GenericEndPage"
    }
}
