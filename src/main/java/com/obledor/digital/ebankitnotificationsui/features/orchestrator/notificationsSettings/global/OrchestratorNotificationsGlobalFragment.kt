/*
 * Hosts the orchestrator flow for the global notification settings, using
 * OrchestratorNotificationsGlobalViewModel, its own page id and options menu. Both cancel-dialog
 * properties return null, so this fragment supplies no cancel confirmation.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitnotificationsui.R

open class OrchestratorNotificationsGlobalFragment :
    OrchestratorBaseFragment<OrchestratorNotificationsGlobalViewModel>(
        OrchestratorNotificationsGlobalViewModel::class
    ) {

    override var applicationPageId: String? = "3058"

    override var optionsMenuId: Int? = R.menu.notifications_menu

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    /**
     * Left empty, so finishing the orchestrator flow adds no behaviour from this fragment.
     */
    override fun onOrchestratorComplete() {
    }
}
