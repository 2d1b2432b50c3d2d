/*
 * Runs the delete schedule orchestrator flow for one schedule id taken from saved state, and
 * returns to the screen that opened it. When the previous back stack entry holds the id,
 * startOrchestrator replaces the given query parameters with that id alone. Step output with
 * feedback ends the flow and hands the feedback back through the previous entry. The customer
 * input page is answered at once with its own body, and the generic end page also ends the flow.
 * The cancel button and cancel dialog are suppressed, and onPause writes the id back to the
 * previous entry so later lookups there still find it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.deleteSchedule

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum

class OrchestratorDeleteScheduleFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceGenericViewModel>(OrchestratorMarketplaceGenericViewModel::class) {
    override var applicationPageId: String? = "5040"


    private var scheduleId: String? = null


    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        if (!stepData.output.feedback.isNullOrEmpty()) {
            // Feedback is checked first, so it ends the flow whatever the page's client id.
            completeOrchestratorWithFeedback(feedback = stepData.output.feedback)
        } else if (stepData.output.clientId == PAGE_ID) {
            // The input page is submitted without user action, using action variation 1 and the
            // step's own body.
            viewModel.execute(
                ActionVariation(1),
                stepData.output.body, authenticationType
            )
        } else if (stepData.output.clientId == GENERIC_END_ID) {
            // Here feedback is null or empty, so nothing is written back and the flow just
            // completes.
            completeOrchestratorWithFeedback(feedback = stepData.output.feedback)
        }
    }

    private fun completeOrchestratorWithFeedback(feedback: List<Feedback>?) {
        // Every item is set under the same key, so with two feedback items only the second stays
        // on the previous entry.
        feedback?.forEach {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data
                , it
            )
        }
        onOrchestratorComplete()
    }

    override fun onOrchestratorComplete() {
        // After popping this screen, goToPage is called with "5038", the page id the scheduled
        // bill payments fragment declares.
        findNavController().popBackStack()
        goToPage("5038")
    }


    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }


    // Keeps the schedule id on the previous entry so it survives returning to this screen
    private fun persistData() {
        val navController = findNavController()
        // A value already stored on the previous entry wins over the field.
        navController.previousBackStackEntry?.savedStateHandle?.get<String>(FieldNames.SCHEDULE_ID.field)
            ?.let {
                scheduleId = it
            }
        // If neither place had an id, null is stored under the key.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            FieldNames.SCHEDULE_ID.field
            , scheduleId
        )
    }

    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(FieldNames.SCHEDULE_ID.field)
            ?.let {
                scheduleId = it
                // Returning here skips the current entry lookup, which is only a fallback and may
                // leave scheduleId null.
                return
            }
        scheduleId =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(FieldNames.SCHEDULE_ID.field)

    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // With an id on the previous entry, the toolbar is forced on and the given query
        // parameters are discarded in favour of the schedule id alone.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(FieldNames.SCHEDULE_ID.field)
            ?.let {
                super.startOrchestrator(
                    operationId,
                    favouriteId,
                    true,
                    showBottomNavigation,
                    hashMapOf(Pair(FieldNames.SCHEDULE_ID.field, it))
                )
            } ?: kotlin.run {
            // Without an id there, the caller's arguments pass through unchanged.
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
        isFirstButton: Boolean
    ): Boolean {
        // The cancel variation is answered with false without consulting the base class; all other
        // variations are delegated.
        if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) {
            return false
        }
        return super.checkAndInflateActionButton(
            listActions,
            actionVariation,
            clientId,
            isFirstButton
        )
    }


    /**
     * Both cancel dialog properties return null, so no cancel confirmation content is provided.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    companion object {
        /**
         * Matched against stepData.output.clientId to tell the input page from the end page.
         */
        private const val PAGE_ID = "ScheduledBillPaymentsCancelCustomerInputPage"
        private const val GENERIC_END_ID = "GenericEndPage"
    }
}
