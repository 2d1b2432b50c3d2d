/*
 * Orchestrator host for the cheques no-accounts empty state, with application page id "5045";
 * ChequesGlobalStateFragment checks for this parent type before showing its alert.
 */
package com.obledor.digital.marketplaceChequesUI.features.globalState

import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment

open class OrchestratorChequesEmptyStateNoAccountsFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5045"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            parentFragment?.findNavController()?.popBackStack()
        }
        // Returns false even after handling home, so the selection is never reported as consumed.
        return false
    }
}
