/*
 * Fragment that runs the orchestrator flow for one account's notification settings, backed by
 * OrchestratorNotificationsAccountViewModel. Callers can set an account internal id before
 * starting the flow. When the id is set, it becomes the only query parameter the flow receives. No
 * cancel confirmation dialog is configured, and completion does nothing here.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitnotificationsui.R

internal class OrchestratorNotificationsAccountFragment: OrchestratorBaseFragment<OrchestratorNotificationsAccountViewModel>(
    OrchestratorNotificationsAccountViewModel::class
) {

    /**
     * Null until setSelectedAccountInternalId is called; nothing here clears it, so it applies to
     * every later startOrchestrator call on this instance.
     */
    private var selectedAccountInternalId: String? = null
    override val cancelDialogData: EbkPopupAlertData? = null
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? = null
    override var applicationPageId: String? = "3060"

    override var optionsMenuId: Int? = R.menu.notifications_menu

    override fun onOrchestratorComplete() { }

    // A selected account replaces the given query parameters with its internal id
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) = selectedAccountInternalId?.let {
        // For example, with id "A1" the caller's queryParameters are dropped and only
        // InternalId=A1 is passed on.
        super.startOrchestrator(
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            hashMapOf("InternalId" to it)
        )
    } ?: super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)

    fun getSelectedAccountInternalId(): String? = selectedAccountInternalId

    /**
     * Takes effect only for startOrchestrator calls made after it.
     */
    fun setSelectedAccountInternalId(internalId: String) {
        selectedAccountInternalId = internalId
    }
}
