/*
 * Runs the remove-contact orchestrator without showing its form. The contact id is read from the
 * previous back stack entry and sent as a query parameter, the input page is submitted
 * automatically with action 1, and any feedback is handed back before leaving. The id is cached in
 * contactId, written back on pause and read again on resume. Completion pops this fragment and
 * opens page 5006, and no cancel dialog or cancel button is offered.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList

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

class OrchestratorRemoveContactFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    /**
     * Last known contact id, kept so persistData can restore it to the previous entry.
     */
    private var contactId: String? = null
    /**
     * Non-empty feedback takes priority over the client id, and the input page is submitted with
     * its body unchanged. Any other client id shows nothing, since the base method is not called.
     */
    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        if (!stepData.output.feedback.isNullOrEmpty()) {
            completeOrchestorWithFeedback(stepData.output.feedback)
        } else if (stepData.output.clientId == FORM_PAGE_ID) {
            viewModel.execute(ActionVariation(1), stepData.output.body, authenticationType)
        } else if (stepData.output.clientId == GENERIC_END_ID) {
            completeOrchestorWithFeedback(stepData.output.feedback)
        }
    }

    /**
     * Every item is written to the same key, so with three feedback items only the third remains.
     * A null list writes nothing but still completes.
     */
    private fun completeOrchestorWithFeedback(feedback: List<Feedback>?) {
        feedback?.let {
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
     * Pops first, then goes to page 5006, the id the contacts list fragment declares.
     */
    override fun onOrchestratorComplete() {
        findNavController().popBackStack()
        goToPage("5006")
    }

    companion object {
        private const val FORM_PAGE_ID = "ManageContactDeleteCustomerInputPage"
        private const val GENERIC_END_ID = "GenericEndPage"
    }

    override var applicationPageId: String? = "5008"

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    /**
     * If the previous entry still holds an id, it refreshes the cache. Otherwise the cached id is
     * written back, so a cleared key is restored, or set to null if no id was ever seen.
     */
    private fun persistData() {
        val nav = findNavController()
        val value = nav.previousBackStackEntry?.savedStateHandle?.get<String>(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field
        )

        value?.let { contactId = it }

        nav.previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field,
            contactId
        )
    }

    /**
     * let returns Unit, so the fallback runs only when the previous entry has no id. The current
     * entry is then read, and contactId becomes null if that handle is also missing.
     */
    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.get<String>(MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field)
            ?.let { contactId = it }
            ?: findNavController().currentBackStackEntry?.savedStateHandle.apply {
                contactId =
                    this?.get(MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field)
            }
    }

    /**
     * With an id present, the toolbar is forced on and queryParameters is replaced by a map
     * holding only the contact id. Without one, every argument passes through unchanged.
     */
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field
        )?.let {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar = true,
                showBottomNavigation = showBottomNavigation,
                hashMapOf(
                    MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field to it
                )
            )
        } ?: super.startOrchestrator(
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
        // Returning false for the cancel variation keeps the cancel button off this flow, matching
        // the null cancel dialog. The match relies on ActionVariation equality.
        return if (actionVariation == OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) false else super.checkAndInflateActionButton(
            listActions,
            actionVariation,
            clientId,
            isFirstButton
        )
    }
}
