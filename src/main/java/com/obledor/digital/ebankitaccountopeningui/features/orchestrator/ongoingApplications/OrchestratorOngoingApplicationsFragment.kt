/*
 * Shows the ongoing-applications step of the orchestrator flow under page id "3029". When a
 * pending process is chosen, goToOpenAccountAction puts its processId into the saved state of the
 * current back-stack entry and then opens page "521". Both cancel-dialog members return null, and
 * the completion callback does nothing.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications

import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps.PendingProcessItem
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

class OrchestratorOngoingApplicationsFragment :
    OrchestratorBaseFragment<OrchestratorOngoingApplicationsViewModel>(OrchestratorOngoingApplicationsViewModel::class) {

    override var applicationPageId: String? = "3029"

    override fun onOrchestratorComplete() {

    }

    fun goToOpenAccountAction(process: PendingProcessItem) {
        findNavController().apply {
            // The id is written before goToPage, so it sits on the entry that is current at the
            // moment of navigation. If there is no current entry or handle, the id is dropped
            // without error.
            currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_PENDING_PROCESS",
                process.processId
            )
        }
        goToPage("521")
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }


}
