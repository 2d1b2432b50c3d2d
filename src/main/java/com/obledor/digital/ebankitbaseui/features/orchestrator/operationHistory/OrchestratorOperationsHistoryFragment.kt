/*
 * Screen for an orchestrated flow with a fixed page id. Picking an operation stores it in the
 * current back-stack entry's saved state under "operationSelected" and then navigates with
 * goToPage. Both cancel dialog properties return null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorOperationsHistoryFragment :
    OrchestratorBaseFragment<OrchestratorOperationsHistoryViewModel>(OrchestratorOperationsHistoryViewModel::class) {

    override var applicationPageId: String? = "1797"

    override fun onOrchestratorComplete() {

    }

    /**
     * The value is set before goToPage runs, while the current back-stack entry is still this
     * screen. If there is no current entry, the safe calls skip the store and navigation still
     * happens.
     */
    open fun goToDetails(operationSelectedData: OperationSelectedData) {
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.set("operationSelected", operationSelectedData)
        goToPage("506")
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

}
