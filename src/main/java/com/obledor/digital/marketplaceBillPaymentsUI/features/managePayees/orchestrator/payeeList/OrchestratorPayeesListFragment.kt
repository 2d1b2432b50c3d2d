package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList

import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment

class OrchestratorPayeesListFragment : OrchestratorMarketplaceGenericFragment() {

    /**
     * Overrides the base page id with a fixed string for the payee list; it stays a nullable var
     * to match the base property.
     */
    override var applicationPageId: String? = "5030"

    // The page title always comes from resources, whatever title is passed in
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.payees_pageTitle), accessibilityText)
    }

}
