/*
 * Hosts the one-time-password orchestration flow on OrchestratorBaseFragment and ties it to its
 * view model class. Both cancel-dialog properties return null, so this flow supplies no cancel
 * confirmation data.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.otp

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorOneTimePasswordFragment :
    OrchestratorBaseFragment<OrchestratorOneTimePasswordViewModel>(OrchestratorOneTimePasswordViewModel::class) {

    override var applicationPageId: String? = "3072"

    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    /**
     * Completion hook left empty, so nothing extra happens here when the orchestrator finishes.
     */
    override fun onOrchestratorComplete() {

    }
}
