/*
 * Runs an orchestrated cancel flow for a pending transfer and keeps the selected Pending object in
 * the saved state of the previous navigation back stack entry. startOrchestrator reads that
 * Pending and, when it is found, starts the flow with its payment id as the only query parameter.
 * onResume and onPause reload the object and write it back, so it is still there when the user
 * returns to the previous screen. The base cancel action button is hidden, and feedback from
 * closing the flow is passed back to the previous entry.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.Pending
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

class OrchestratorCancelRequestFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
        OrchestratorMarketplaceBaseViewModel::class
    ) {
    override var applicationPageId: String? = "5024"

    var inputStepSavedData: CancelPendingViewModel.CancelInputData? = null
        private set
    var inputStepAdditionalData: CancelPendingViewModel.CancelPendingAdditionalData? = null
        private set
    /**
     * Last Pending read from saved state. It stays null until onResume or onPause finds one.
     */
    private var pendingList: Pending? = null


    override fun onOrchestratorComplete() {

    }

    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean,
    ): Boolean {
        // Returning false for the cancel variation stops the base class from inflating that
        // button. Every other variation keeps the base behaviour.
        return if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) false else super.checkAndInflateActionButton(
            listActions,
            actionVariation,
            clientId,
            isFirstButton
        )
    }

    override fun onPause() {
        super.onPause()
        // Writing back after the base pause keeps the Pending in the previous entry's handle, so a
        // later startOrchestrator or onResume can read it again.
        persistData()
    }

    override fun onResume() {
        super.onResume()

        getDataFromArguments()

    }

    /**
     * The previous entry's value is read first, so if it is still present the same object is
     * stored back. If it is absent, the cached pendingList is stored instead, and that value may
     * be null.
     */
    private fun persistData() {
        findNavController().let {
            it.previousBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
                ?.let { pendingId ->
                    pendingList = pendingId
                }
            it.previousBackStackEntry?.savedStateHandle?.let { handle ->
                handle.set(ServiceKeys.PAYMENT_ID.type, pendingList)

            }

        }
    }

    private fun getDataFromArguments() {
        // The previous entry is checked first. If it has no Pending, the current entry's handle is
        // used, and pendingList ends up null when neither entry holds one.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
            ?.let {
                pendingList = it
            } ?: run {
                pendingList = findNavController().currentBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
            }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>,
    ) {
        // For example, a Pending with paymentId 42 in the previous entry starts the flow with the
        // map {PAYMENT_ID key to "42"} and the toolbar forced on, and the incoming queryParameters
        // are ignored. Without a Pending, every argument is passed through unchanged.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
            ?.let {
                super.startOrchestrator(
                    operationId = operationId,
                    favouriteId = favouriteId,
                    showToolbar = true,
                    showBottomNavigation = showBottomNavigation,
                    hashMapOf(Pair(ServiceKeys.PAYMENT_ID.type, it.paymentId.toString()))
                )
            } ?: super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
    }

    /**
     * Both overrides return null in place of dialog content and a confirmation button for cancel.
     */
    override val cancelDialogData: EbkPopupAlertData?
        get() {
            return null
        }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() {
            return null
        }

    override fun onCloseAction(feedback: List<Feedback>?) {
        super.onCloseAction(feedback)
        feedback?.let {
            // Each item is written under the same key, so only the last feedback item stays in the
            // handle. A null or empty list writes nothing.
            for (feedbackItem in it.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field,
                    feedback[feedbackItem]
                )
            }
        }
    }
}
