/*
 * Hosts the receive-money orchestrator with a fixed page title, no cancel confirmation dialog and
 * no action on completion; the class is open, so a subclass can change any of these.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.fragment.ReceiveMoneyViewModel

open class OrchestratorReceiveMoneyFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    var inputStepSavedData: ReceiveMoneyViewModel.ReceiveMoneyDetailScreenData? = null
        private set

    override var applicationPageId: String? = "5013"
    /**
     * Whatever title the base passes is ignored and the interacReceiveMoney_pageTitle resource is
     * used instead, while the accessibility text still passes through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        val newTitle = getString(R.string.interacReceiveMoney_pageTitle)

        super.setPageTitle(newTitle, accessibilityText)
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onOrchestratorComplete() {

    }
}
