/*
 * Hosts the manage-devices orchestrator flow on the base orchestrator fragment, bound to
 * OrchestratorManageDevicesViewModel with page id "2041". It returns no cancel dialog or
 * confirmation button and does nothing when the flow completes. Before the base class shows each
 * step, it marks that step as not multi-step.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput

class OrchestratorManageDevicesFragment :
    OrchestratorBaseFragment<OrchestratorManageDevicesViewModel>(OrchestratorManageDevicesViewModel::class) {
    override var applicationPageId: String? = "2041"

    /**
     * A new null is returned on every read, so no cancel confirmation is ever offered.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onOrchestratorComplete() {

    }

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        //in this case multistep is false
        stepData.output.isMultiStepScreen = false
        // Runs after the flag change, so the base rendering always sees isMultiStepScreen set to
        // false.
        super.showStepOrchestratorOutputContent(stepData)
    }
}
