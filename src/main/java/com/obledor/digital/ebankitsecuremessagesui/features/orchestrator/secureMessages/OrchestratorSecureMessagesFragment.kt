/*
 * Hosts the secure messages orchestrator flow under the list screen's page id and uses
 * OrchestratorSecureMessagesViewModel. Completion and both cancel dialog values are left empty.
 * Its only extra work is clearing the list screen's filter as the fragment goes away. A full reset
 * runs when the fragment is destroyed, and a reset that keeps the current status runs when only
 * its view is torn down.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitsecuremessagesui.features.SecureMessagesApplicationPageId
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps.SecureMessageListFragment
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps.SecureMessageListViewModel

open class OrchestratorSecureMessagesFragment :
    OrchestratorBaseFragment<OrchestratorSecureMessagesViewModel>(
        OrchestratorSecureMessagesViewModel::class
    ) {
    override var applicationPageId: String? = SecureMessagesApplicationPageId.SECURE_MESSAGES_PAGE

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? = null

    override val cancelDialogData: EbkPopupAlertData? = null

    override fun onOrchestratorComplete() {}

    /**
     * Resets before calling super so the step screen and its view model can still be reached; the
     * is check also skips a null step.
     */
    override fun onDestroy() {
        if (currentStepScreen is SecureMessageListFragment) {
            (currentStepScreen?.viewModel as SecureMessageListViewModel).resetFilter()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (currentStepScreen is SecureMessageListFragment) {
            // The cast expects this step's view model to be a SecureMessageListViewModel and
            // throws ClassCastException otherwise.
            val model = currentStepScreen?.viewModel as SecureMessageListViewModel
            model.resetFilter(model.getActualStatus())
        }
        super.onDestroyView()
    }
}
