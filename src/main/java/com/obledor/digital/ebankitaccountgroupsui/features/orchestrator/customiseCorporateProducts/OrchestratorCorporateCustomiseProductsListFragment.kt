/*
 * Ties the base orchestrator fragment to the customise products list view model and gives the page
 * id "3080".
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorCorporateCustomiseProductsListFragment :
    OrchestratorBaseFragment<OrchestratorCorporateCustomiseProductsListViewModel>(
        OrchestratorCorporateCustomiseProductsListViewModel::class
    ) {

    /**
     * A null button and null data mean this screen sets no cancel confirmation dialog of its own.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? = null
    override val cancelDialogData: EbkPopupAlertData? = null
    override var applicationPageId: String? = "3080"
    /**
     * Left empty, so when the flow completes this fragment adds nothing beyond what the base does.
     */
    override fun onOrchestratorComplete() {
    }
}
