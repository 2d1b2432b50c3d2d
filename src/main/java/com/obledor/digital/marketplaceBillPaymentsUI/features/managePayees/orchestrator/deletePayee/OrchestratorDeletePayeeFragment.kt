package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.deletePayee

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment.PayeeDetails
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum

/**
 * Orchestrator fragment for deleting a payee.
 * Handles the flow for confirming payee deletion via an orchestrator operation.
 *
 * @property payeeId The payee details passed from the previous fragment.
 */
class OrchestratorDeletePayeeFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceGenericViewModel>(OrchestratorMarketplaceGenericViewModel::class) {

    companion object {
        private const val FORM_PAGE_ID =
            "ManagePayeeDeleteCustomerInputPage"
        private const val GENERIC_END_ID = "GenericEndPage"
    }

    private var payeeId: PayeeDetails? = null

    override var applicationPageId: String? = "5035"

    /**
     * Non-empty feedback ends the flow before the client id is checked, so an error on any step
     * skips the branches below.
     */
    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        if (!stepData.output.feedback.isNullOrEmpty()) {
            completeOrchestratorWithFeedback(stepData.output.feedback)
        } else if (stepData.output.clientId == FORM_PAGE_ID) {
            // The input page is never shown: its body is sent straight back with action variation
            // 1. Any other client id besides these two is ignored.
            viewModel.execute(
                ActionVariation(
                    1
                ), stepData.output.body, authenticationType
            )
        } else if (stepData.output.clientId == GENERIC_END_ID) {
            // Feedback is always null or empty here, because the first branch takes every
            // non-empty list, so this only closes the flow.
            completeOrchestratorWithFeedback(stepData.output.feedback)
        }
    }

    /**
     * Completes the orchestrator with the given feedback and marks it as complete.
     *
     * @param feedback The feedback to be displayed to the user.
     */
    private fun completeOrchestratorWithFeedback(feedback: List<Feedback>?) {
        feedback?.let {
            // Every item goes to the same key, so only the last feedback stays in the previous
            // entry's saved state.
            for (i in feedback.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data,
                    feedback[i]
                )
            }
        }
        // Runs even when feedback is null or empty.
        onOrchestratorComplete()
    }

    /**
     * Handles the completion of the orchestrator, navigating back to the previous screen and
     * opening page 5030.
     */
    override fun onOrchestratorComplete() {
        // The pop comes first, so page 5030 opens from the screen below this one.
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
        // A payee already stored in the previous entry wins over the field. When none is stored,
        // the field is written back even if it is null.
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
        // The previous entry is checked first. If both entries lack the key, payeeId stays null.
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
        // With a payee id present, the caller's query parameters are dropped and only the payee id
        // is sent. The toolbar is also always shown. Without one, all caller values pass through
        // unchanged.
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
            operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters
        )
    }

    /**
     * Filters out the cancel action button from the UI and only displays other available actions.
     *
     * @param listActions List of all possible actions.
     * @param actionVariation The current action variation to check and inflate as a button.
     * @param clientId The client identifier for the action.
     * @param isFirstButton Whether this is the first button being inflated.
     * @return Boolean indicating if the button was successfully inflated.
     */
    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // The cancel variation is never inflated and reports false. Every other variation uses the
        // base behaviour.
        return if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) {
            // Do not show the cancel button
            false
        } else {
            super.checkAndInflateActionButton(listActions, actionVariation, clientId, isFirstButton)
        }
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }
}
