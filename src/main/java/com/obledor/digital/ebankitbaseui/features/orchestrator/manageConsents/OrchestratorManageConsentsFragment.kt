/*
 * Hooks the consent management flow into the shared orchestrator fragment, binding it to its view
 * model and page id "40", doing nothing when the flow completes and supplying no cancel dialog or
 * confirmation button.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorManageConsentsFragment: OrchestratorBaseFragment<OrchestratorManageConsentsViewModel>(OrchestratorManageConsentsViewModel::class) {

    override var applicationPageId: String? = "40"

    override fun onOrchestratorComplete() {}

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }
}
