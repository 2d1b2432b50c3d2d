/*
 * Runs the corporate product list as an orchestrator flow, tagged with the corporate products page
 * id. Before the flow starts, it checks the current back stack entry for a "GroupId" handed over
 * by the previous screen. Each step output is forced to single-step display before the base class
 * renders it. The action bar icon follows the base behaviour only when there is a screen behind
 * this one. Otherwise the icon is cleared.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitaccountgroupsui.features.AccountGroupsApplicationPageId
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput

open class OrchestratorCorporateProductListFragment:
    OrchestratorBaseFragment<OrchestratorCorporateProductListViewModel>
        (OrchestratorCorporateProductListViewModel::class) {
    /**
     * It is a var, so a subclass or caller can replace this default page id.
     */
    override var applicationPageId: String? = AccountGroupsApplicationPageId.CORPORATE_PRODUCTS_PAGE

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // The flag is set to false whatever the step data carried, and this must happen before the
        // super call reads it.
        stepData.output.isMultiStepScreen = false
        super.showStepOrchestratorOutputContent(stepData)
    }


    override fun startOrchestrator(operationId: String?, favouriteId: String?, showToolbar: Boolean?, showBottomNavigation: Boolean?, queryParameters: Map<String, String>) {
        // This is null when there is no current entry or no "GroupId" key has been saved on it.
        val groupId  : String? =  findNavController().currentBackStackEntry?.savedStateHandle?.get("GroupId")
        // a group id handed over by the previous screen replaces the given query parameters
        if(groupId != null)
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, hashMapOf("GroupId" to groupId))
        else
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
    }

    override fun resetCustomActionBarIcon(){
        // With no previous entry, this screen is the first on the stack, so no previous
        // destination exists.
        val previousDestination: NavBackStackEntry? = findNavController().previousBackStackEntry
        if(previousDestination?.destination != null)
            super.resetCustomActionBarIcon()
        else
            coreUiInformation.customActionBarIcon.postValue(null)
    }

    /**
     * Overridden with an empty body, so the base completion handling does not run.
     */
    override fun onOrchestratorComplete() {

    }

}
