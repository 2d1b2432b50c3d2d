/*
 * Runs the notification-details orchestrator flow and adds the notification id from the fragment's
 * "pageData" JSON argument to the query parameters sent when the flow starts. The page id is
 * fixed, completion is ignored, and both cancel-dialog settings are null. The real work happens in
 * the base class; this class only adjusts the values that `startOrchestrator` passes on.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorNotificationsDetailsFragment : OrchestratorBaseFragment<OrchestratorNotificationsDetailsViewModel>(
    viewModelClass = OrchestratorNotificationsDetailsViewModel::class
) {

    companion object {
        /**
         * Used both as the key read from the parsed pageData map and as the key written into the
         * query parameters.
         */
        const val NOTIFICATION_ID = "NotifId"
    }


    override var applicationPageId: String? = "3088"
    /**
     * Nothing runs in this class when the flow finishes.
     */
    override fun onOrchestratorComplete() {
        // Do nothing here
    }

    override val cancelDialogData: EbkPopupAlertData? get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() = null

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>,
    ) {
        // A new mutable copy is built, so the caller's map is left unchanged. For example,
        // pageData {"NotifId":"42"} adds NotifId=42. If pageData exists but lacks the key or
        // cannot be parsed to a map, an empty string is stored, overwriting any NotifId already
        // present. With no pageData argument, the parameters pass through unchanged.
        super.startOrchestrator(
            operationId = operationId,
            favouriteId = favouriteId,
            showToolbar = showToolbar,
            showBottomNavigation = showBottomNavigation,
            queryParameters = queryParameters.toMutableMap().also { toMap ->
                arguments?.getString("pageData")?.let { jPageData ->
                    toMap[NOTIFICATION_ID] = JSONUtils
                        .run { jPageData.fromJsonToMap<String, String>() }
                        ?.get(NOTIFICATION_ID) ?: ""
                }
            }
        )
    }

}
