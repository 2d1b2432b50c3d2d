/*
 * Orchestrator fragment for the void-cheque flow. It fixes page id 5047 and always shows the
 * void-cheque title. It exposes the selected source account and the input step's form and extra
 * data, which other code can read but only this class can assign.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques

import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment.VoidChequeViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment

class OrchestratorVoidChequeFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5047"

    /**
     * Public getters with private setters, so outside classes read these values but cannot replace
     * them.
     */
    var selectedSourceAccountInternalId: String? = null
        private set
    var inputStepSavedData: VoidChequeViewModel.VoidChequesInputFormData? = null
        private set
    var inputStepAdditionalData: VoidChequeViewModel.VoidChequesAdditionalData? = null
        private set

    /**
     * Ignores the incoming title and passes the void-cheque string resource instead. The given
     * accessibility text is kept as is.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) =
        super.setPageTitle(getString(R.string.voidCheque_pageTitle), accessibilityText)

}
