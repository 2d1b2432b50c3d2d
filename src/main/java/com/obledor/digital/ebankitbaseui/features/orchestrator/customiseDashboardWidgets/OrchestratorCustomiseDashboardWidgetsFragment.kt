/*
 * Runs an orchestrator flow screen through OrchestratorBaseFragment, which is given the view model
 * class and reads the overrides below: a fixed page id, null cancel dialog values and the base
 * binding as content.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets

import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

class OrchestratorCustomiseDashboardWidgetsFragment :
    OrchestratorBaseFragment<OrchestratorCustomiseDashboardWidgetsViewModel>(
        OrchestratorCustomiseDashboardWidgetsViewModel::class
    ) {
    override var applicationPageId: String? = "2097"

    /**
     * Left empty, so finishing the flow triggers no extra action here.
     */
    override fun onOrchestratorComplete() {
    }

    override val cancelDialogData: EbkPopupAlertData? get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() = null

    override val contentBinding: ViewDataBinding? get() = binding
}
