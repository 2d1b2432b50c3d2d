/*
 * Runs the orchestrated removal of an autodeposit, passing the id kept under AUTODEPOSIT_ID_KEY in
 * the previous back-stack entry to the orchestrator as its only query parameter.
 * showStepOrchestratorOutputContent routes each step output: feedback or the generic end page
 * finishes the flow, and the input page is submitted at once with action 1. Finishing writes the
 * feedback into the previous entry under MESSAGE_CANCEL_FEEDBACK, pops this fragment and goes to
 * page "5009". onPause and onResume copy the id between the previous entry's saved state and
 * contactId, and no cancel button or cancel dialog is offered.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.deleteAutodeposit

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum

class OrchestratorRemoveAutodepositFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
    OrchestratorMarketplaceBaseViewModel::class
) {

    /**
     * Both ids are compared with each step output's clientId in showStepOrchestratorOutputContent.
     */
    companion object {
        private const val FORM_PAGE_ID = "AutodepositDeleteCustomerInputPage"
        private const val GENERIC_END_ID = "GenericEndPage"
    }

    override var applicationPageId: String? = "5028"

    /**
     * Autodeposit id mirrored from saved state; only persistData and getDataFromArguments read or
     * write it.
     */
    private var contactId: String?= null

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // Any non-empty feedback ends the flow before clientId is checked; a clientId other than
        // the two page ids falls through the when and nothing happens.
        if (stepData.output.feedback!= null && stepData.output.feedback.isNullOrEmpty().not()) {
            completeOrchestorWithFeedback(stepData.output.feedback)
        } else{
            when(stepData.output.clientId){
                FORM_PAGE_ID-> {
                    // The input page is submitted straight away with action 1, reusing the step's
                    // own body as input, so no button press is needed.
                    viewModel.execute(
                        actionVariation = ActionVariation(actionId = 1),
                        inputData = stepData.output.body,
                        authenticationType =  authenticationType
                    )
                }
                GENERIC_END_ID->{
                    // This branch is reached only when feedback is null or empty, so no message is
                    // stored and the flow just completes.
                    completeOrchestorWithFeedback(stepData.output.feedback)
                }
            }
        }
    }

    private fun completeOrchestorWithFeedback(feedback: List<Feedback>?) {
        if (feedback != null) {
            // Every item is written under the same key, so only the last feedback remains for the
            // previous screen to read.
            for (i in feedback.indices) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field,
                    feedback[i]
                )
            }
        }
        onOrchestratorComplete()
    }

    /**
     * Pops this fragment first, then navigates to page "5009".
     */
    override fun onOrchestratorComplete() {
        findNavController().popBackStack()
        goToPage("5009")
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    private fun persistData() {
        (findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field))?.let { contactId = it }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field, contactId)
    }

    private fun getDataFromArguments() {
        // Prefers the previous entry; if it holds no id, the current entry's value is taken even
        // when that is null.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)?.let { contactId = it }
            ?: run { contactId = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field) }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // When the previous entry holds an id, the caller's query parameters are replaced by a map
        // holding only that id and the toolbar is forced on; otherwise all arguments pass through
        // unchanged.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)?.let {
            super.startOrchestrator(operationId, favouriteId, true, showBottomNavigation, hashMapOf(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field to it))
        } ?: run { super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters) }
    }

    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // Returning false for the cancel action keeps its button from being inflated; all other
        // actions use the base behaviour.
        return if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) {
            false
        } else {
            super.checkAndInflateActionButton(
                listActions,
                actionVariation,
                clientId,
                isFirstButton
            )
        }
    }

}
