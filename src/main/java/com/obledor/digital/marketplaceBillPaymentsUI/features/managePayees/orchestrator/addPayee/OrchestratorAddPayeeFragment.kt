/*
 * Specializes the generic marketplace orchestrator fragment for adding a payee: it overrides the
 * page id, forces its own page title and lets other classes read the input step data.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee

import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeeViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment

class OrchestratorAddPayeeFragment: OrchestratorMarketplaceGenericFragment() {

    /**
     * Other classes can read both input step properties, but only this class can set them, and
     * both start as null.
     */
    var inputStepAdditionalData: AddPayeeViewModel.AddPayeeAdditionalData? = null
        private set

    var inputStepSavedData: AddPayeeViewModel.AddPayeeScreenData? = null
        private set

    override var applicationPageId: String? = "5031"

    /**
     * Whatever title is passed in is dropped, while the accessibility text is forwarded unchanged.
     */
    override fun setPageTitle(
        title: String?,
        accessibilityText: String?
        ) {
        // The given title is replaced by the add payee page title
        super.setPageTitle(
            getString(R.string.payees_addPayeePageTitle),
            accessibilityText
        )
    }
}
