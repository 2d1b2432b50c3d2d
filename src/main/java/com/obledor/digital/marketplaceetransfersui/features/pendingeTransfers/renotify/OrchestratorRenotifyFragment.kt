/*
 * Runs the renotify orchestrator flow for a pending transfer, seeded with a payment id and an
 * operation view left in the previous back stack entry's saved state. startOrchestrator forwards
 * both as query parameters when both exist. Each step output then ends the flow, auto-submits the
 * contact form step, or is ignored. Ending stores any feedback on the previous entry, pops this
 * screen and opens another page, while onResume reads the same keys again and removes them.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.renotify

import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

class OrchestratorRenotifyFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    override var applicationPageId: String? = "5029"

    private var selectedPaymentId: String? = null
    private var selectedOperationView: String? = null

    companion object {
      private const val GENERIC_END_ID = "GenericEndPage"
      private const val FORM_PAGE_ID = "RenotifyContactCustomerInputPage"
    }

    /**
     * Returning null here and in cancelDialogButtonConfirmation gives the base fragment no cancel
     * confirmation content for this flow.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
     return null
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // Both values are read from the screen that navigated here; if either key is missing, the
        // caller's own arguments are used unchanged.
        val id = findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            ServiceKeys.PAYMENT_ID.type
        )

        val operationView = findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            ServiceKeys.OPERATION_VIEW.type
        )

        if(id != null && operationView != null) {
            // With both values present, the toolbar is forced on and the incoming queryParameters
            // are replaced, not merged, by a map holding only these two keys.
            super.startOrchestrator(
                operationId,
                favouriteId,
                true,
                showBottomNavigation,
                hashMapOf(
                    ServiceKeys.PAYMENT_ID.type to id,
                    ServiceKeys.OPERATION_VIEW.type to operationView
                )
            )
        } else {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean,
    ): Boolean {
        // The cancel variation returns false before the base method runs, so the base inflation
        // logic never handles it here.
        if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION)
            return false

        return super.checkAndInflateActionButton(listActions, actionVariation, clientId, isFirstButton)
    }

    override fun onOrchestratorComplete() {
        // The pop comes first, so this screen is already off the back stack when goToPage
        // navigates onward.
        findNavController().popBackStack()
        goToPage("5018")
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    private fun getDataFromArguments() {
        // Each argument is cleared from the back stack entry it was read from
        var paymentIdEntry = findNavController().previousBackStackEntry
        // The previous entry wins, and the current entry is checked only when it lacks the key;
        // whichever entry was checked last is the one cleared below.
        val previousPaymentId = paymentIdEntry?.savedStateHandle?.get<String>(ServiceKeys.PAYMENT_ID.type)
        if (previousPaymentId != null) {
            selectedPaymentId = previousPaymentId
        } else {
            paymentIdEntry = findNavController().currentBackStackEntry
            selectedPaymentId = paymentIdEntry?.savedStateHandle?.get(ServiceKeys.PAYMENT_ID.type)
        }
        paymentIdEntry?.savedStateHandle?.remove<String>(
            ServiceKeys.PAYMENT_ID.type
        )

        var operationViewEntry = findNavController().previousBackStackEntry
        // Same lookup as for the payment id but run on its own, so the two values can come from
        // different entries.
        val previousOperationView = operationViewEntry?.savedStateHandle?.get<String>(ServiceKeys.OPERATION_VIEW.type)
        if (previousOperationView != null) {
            selectedOperationView = previousOperationView
        } else {
            operationViewEntry = findNavController().currentBackStackEntry
            selectedOperationView = operationViewEntry?.savedStateHandle?.get(ServiceKeys.OPERATION_VIEW.type)
        }
        operationViewEntry?.savedStateHandle?.remove<String>(
            ServiceKeys.OPERATION_VIEW.type
        )
    }

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        stepData.run {
          // Branches are tried in order: non-empty feedback ends the flow whatever the clientId
          // is, and a clientId matching neither constant with no feedback leaves this override
          // doing nothing.
          if (!output.feedback.isNullOrEmpty()) {
            completeOrchestratorWithFeedback(output.feedback)
          } else if (output.clientId == FORM_PAGE_ID) {
              // The form step is submitted at once through action variation 1, using the step's
              // own body as input, without waiting on the user.
              viewModel.execute(
                actionVariation = ActionVariation(1),
                inputData = output.body,
                authenticationType = authenticationType,
              )
          } else if (output.clientId == GENERIC_END_ID) {
            // Reached only when feedback is null or empty, so nothing is stored and this just
            // completes the flow.
            completeOrchestratorWithFeedback(output.feedback)
          }

        }
    }

    private fun completeOrchestratorWithFeedback(feedback: List<Feedback>?){
        // Every item is written under the same key, so with feedback [a, b] the previous entry
        // ends up holding b; null or empty feedback writes nothing.
        feedback?.forEachIndexed { _, item ->
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                key = MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field,
                value = item
            )
        }
        onOrchestratorComplete()
    }
}
