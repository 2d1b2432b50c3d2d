/*
 * Screen for the manage-user-access orchestrator flow, bound to its view model class. It does
 * nothing on completion, shows no cancel confirmation dialog and reports a fixed page id.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

class OrchestratorManageUserAccessFragment : OrchestratorBaseFragment<OrchestratorManageUserAccessViewModel>(
    OrchestratorManageUserAccessViewModel::class
) {

    override fun onOrchestratorComplete() {
    }

    override val cancelDialogData: EbkPopupAlertData? = null
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? = null

    override var applicationPageId: String? = "3082"
}
