/*
 * Drives the orchestrated cancel flow for a sent pending transfer and shares the selected Pending
 * object through the previous back stack entry's saved state. When startOrchestrator finds that
 * Pending, it replaces the query parameters with the Pending's payment id. The lifecycle callbacks
 * reload the object on resume and store it back on pause. No cancel action button and no cancel
 * dialog content are provided, and close feedback is handed to the previous entry for the screen
 * that launched this one.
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

class OrchestratorCancelSendFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
        OrchestratorMarketplaceBaseViewModel::class
    ) {
    override var applicationPageId: String? = "5023"

    var inputStepSavedData: CancelPendingViewModel.CancelInputData? = null
        private set
    var inputStepAdditionalData: CancelPendingViewModel.CancelPendingAdditionalData? = null
        private set
    protected lateinit var model: CancelPendingViewModel
    /**
     * Cached Pending taken from navigation saved state. It is null until a lookup succeeds.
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
        // For the cancel variation this returns false, so the base class does not add that button.
        // All other variations go to the base implementation.
        return if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) false else super.checkAndInflateActionButton(
            listActions,
            actionVariation,
            clientId,
            isFirstButton
        )
    }

    override fun onPause() {
        super.onPause()
        // Saving on pause keeps the Pending in the previous entry's handle, so the flow can find
        // it again after the fragment comes back.
        persistData()
    }

    override fun onResume() {
        super.onResume()

        getDataFromArguments()
    }

    /**
     * Refreshes the cache from the previous entry when a value is present, then writes the cache
     * back to that same entry. If the cache is null, null is stored under the key.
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
        // The lookup order is previous entry, then current entry. If neither entry has the key,
        // pendingList is set to null.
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
        // If a Pending with paymentId 7 is found, the base flow receives the map {PAYMENT_ID key
        // to "7"} with the toolbar shown, and the caller's query map is discarded. Otherwise the
        // call is forwarded exactly as given.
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
     * These getters return null, so no alert content and no confirmation button are given for the
     * cancel dialog.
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
            // Every item overwrites the same key, so the previous entry keeps only the last
            // feedback item. A null or empty list sets nothing.
            for (feedbackItem in it.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field,
                    feedback[feedbackItem]
                )
            }
        }
    }
}
