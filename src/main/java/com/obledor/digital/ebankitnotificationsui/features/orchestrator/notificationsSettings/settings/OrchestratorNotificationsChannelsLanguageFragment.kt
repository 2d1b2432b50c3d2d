/*
 * Screen fragment that runs on the orchestrator base flow, typed to
 * OrchestratorNotificationsGlobalViewModel rather than a view model of its own; it supplies an
 * options menu and page id, and leaves the cancel prompt and completion step empty.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.OrchestratorNotificationsGlobalViewModel

class OrchestratorNotificationsChannelsLanguageFragment :
    OrchestratorBaseFragment<OrchestratorNotificationsGlobalViewModel>(
        OrchestratorNotificationsGlobalViewModel::class) {

    override var optionsMenuId: Int? = R.menu.notifications_menu
    override var applicationPageId: String? = "3059"

    /**
     * Both cancel-dialog getters return null on every read, so this screen gives the base class no
     * cancel prompt content.
     */
    override val cancelDialogData: EbkPopupAlertData? get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() = null

    override fun onOrchestratorComplete() {

    }
}
