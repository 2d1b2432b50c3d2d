package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment.EditPayeeViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment.PayeeDetails
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum

/**
 * Uses the same back-stack handoff of PayeeDetails under FieldNames.PAYEE_ID as the delete flow.
 */
class OrchestratorEditPayeeFragment : OrchestratorMarketplaceGenericFragment() {

    companion object {
        private const val GENERIC_END_ID = "GenericEndPage"
    }

    override var applicationPageId: String? = "5036"

    private var payeeId: PayeeDetails? = null
    var inputStepSavedData: EditPayeeViewModel.EditPayeeScreenData? = null
        private set
    var inputStepAdditionalData: EditPayeeViewModel.EditPayeeAdditionalData? = null
        private set

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // Only the end page is handled here. Every other step, including feedback on it, goes to
        // the generic handling.
        if (stepData.output.clientId == GENERIC_END_ID) {
            // Feedback from the end page is passed on as is and may be null.
            completeOrchestratorWithFeedback(stepData.output.feedback)
        } else {
            super.showStepOrchestratorOutputContent(stepData)
        }
    }

    /**
     * Completes the orchestrator with the given feedback and marks it as complete.
     *
     * @param feedback The feedback to be displayed to the user.
     */
    private fun completeOrchestratorWithFeedback(feedback: List<Feedback>?) {
        feedback?.let {
            // Each item overwrites the same key, so the previous screen sees only the last
            // feedback.
            for (i in feedback.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data,
                    feedback[i]
                )
            }
        }
        // Runs whether or not feedback was present.
        onOrchestratorComplete()
    }

    override fun setPageTitle(title: String?, accessibilityText: String?) {
        // The title from the step is ignored. The fixed nickname title is always used, while the
        // accessibility text is kept.
        super.setPageTitle(
            getString(R.string.payees_editNicknamePageTitle),
            accessibilityText
        )
    }

    /**
     * Handles the completion of the orchestrator, navigating back to the previous screen and
     * opening page 5030.
     */
    override fun onOrchestratorComplete() {
        // Pops this screen before opening page 5030.
        findNavController().popBackStack()
        goToPage("5030")
    }

    /**
     * Called when the fragment is paused.
     * Persists the current data state.
     */
    override fun onPause() {
        super.onPause()
        persistData()
    }

    /**
     * Called when the fragment is resumed.
     * Retrieves the saved payee details.
     */
    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    /**
     * Persists the payee details to the saved state handle of the previous navigation back stack
     * entry.
     * This ensures data is retained when navigating between fragments.
     */
    private fun persistData() {
        // The value in the previous entry overrides the field. When it is absent, the field,
        // possibly null, is stored back under the same key.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails>(
            FieldNames.PAYEE_ID.field
        )?.let {
            payeeId = it
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            FieldNames.PAYEE_ID.field, payeeId
        )
    }

    /**
     * Retrieves the payee details from the saved state handle of the previous back stack entry,
     * falling back to the current one.
     */
    private fun getDataFromArguments() {
        // The previous entry takes priority. The current entry is the fallback, and payeeId is
        // null if neither holds it.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails>(
            FieldNames.PAYEE_ID.field
        )?.let {
            payeeId = it
            return
        }
        payeeId = findNavController().currentBackStackEntry?.savedStateHandle?.get<PayeeDetails>(
            FieldNames.PAYEE_ID.field
        )
    }

    /**
     * Starts the orchestrator flow with the given parameters.
     * Passes the payee ID as a query parameter to the orchestrator service when available.
     *
     * @param operationId The operation identifier.
     * @param favouriteId The favorite identifier (optional).
     * @param showToolbar Whether to show the toolbar.
     * @param showBottomNavigation Whether to show the bottom navigation.
     * @param queryParameters Additional query parameters for the orchestrator.
     */
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // When a payee id is stored, it replaces all caller query parameters and the toolbar is
        // forced on. Otherwise the arguments pass through unchanged.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails>(
            FieldNames.PAYEE_ID.field
        )?.payeeId?.let {
            super.startOrchestrator(
                operationId,
                favouriteId,
                true,
                showBottomNavigation,
                hashMapOf(FieldNames.PAYEE_ID.field to it)
            )
        } ?: super.startOrchestrator(
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            queryParameters
        )
    }
}
