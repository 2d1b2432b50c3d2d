/*
 * Runs the orchestrated deletion of a stop cheque, carrying the stop cheque id between this screen
 * and the previous back stack entry through saved state handles. The id read at start becomes the
 * only query parameter and the customer input page is auto-submitted. Cancel is suppressed, and
 * feedback from closing is handed back to the previous entry.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.delete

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

class OrchestratorDeleteStopChequeFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceGenericViewModel>(
        OrchestratorMarketplaceGenericViewModel::class
    ) {

    override var applicationPageId: String? = "5043"

    /**
     * Last known id, kept so persistData can write it back even when the previous entry no longer
     * holds one.
     */
    private var stopChequeId: String? = null

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // The customer input page is submitted straight away without being shown
        if (stepData.output.clientId == PAGE_ID) {
            // Submits with action variation 1 and the page body untouched; the return skips the
            // base rendering of that page.
            viewModel.execute(
                ActionVariation(1),
                stepData.output.body,
                authenticationType
            )
            return
        }
        super.showStepOrchestratorOutputContent(stepData)
    }

    override fun onOrchestratorComplete() {}

    override fun onCloseAction(feedback: List<Feedback>?) {
        super.onCloseAction(feedback)
        feedback?.let {
            // Each item is written under the same key, so with several items only the last stays
            // in the handle; a null or empty list writes nothing.
            for (index in feedback.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data,
                    feedback[index]
                )
            }
        }
    }

    /**
     * Both cancel dialog values are null, in line with the cancel button being skipped in
     * checkAndInflateActionButton.
     */
    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null


    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    private fun persistData() {
        // A value on the previous entry overrides the held one, and it is then set again; if no id
        // was ever found, null is written.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            FieldNames.STOP_CHEQUE_ID.field
        )?.let {
            this.stopChequeId = it
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            FieldNames.STOP_CHEQUE_ID.field,
            stopChequeId
        )
    }

    private fun getDataFromArguments() {
        // The previous entry is read first, then the current entry as fallback; if neither holds
        // an id, the field becomes null.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            FieldNames.STOP_CHEQUE_ID.field
        )?.let {
            this.stopChequeId = it
            return
        }
        stopChequeId = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(
            FieldNames.STOP_CHEQUE_ID.field
        )
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // With an id on the previous entry, the toolbar is forced on and the given query
        // parameters are replaced by a map holding only that id; otherwise all arguments pass
        // through.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            FieldNames.STOP_CHEQUE_ID.field
        )?.let {
            super.startOrchestrator(
                operationId,
                favouriteId,
                true,
                showBottomNavigation,
                hashMapOf(FieldNames.STOP_CHEQUE_ID.field to it)
            )
            return
        }
        super.startOrchestrator(
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            queryParameters
        )
    }

    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // Reports the cancel button as not inflated so it never appears; every other variation
        // goes to the base check.
        if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION)
            return false

        return super.checkAndInflateActionButton(listActions, actionVariation, clientId, isFirstButton)
    }

    companion object {
        private const val PAGE_ID = "StopChequeDeleteCustomerInputPage"
    }
}
