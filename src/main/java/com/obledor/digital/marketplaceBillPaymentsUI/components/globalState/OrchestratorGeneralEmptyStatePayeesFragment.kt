/*
 * Hosts the generic marketplace orchestrator under the payee empty-state page id "5033".
 * GeneralGlobalStateFragment checks for this type as its parent to show the add-payee texts.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.components.globalState

import android.view.MenuItem

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplaceBillPaymentsUI.features.BillPaymentsApplicationPageId
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment

class OrchestratorGeneralEmptyStatePayeesFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = BillPaymentsApplicationPageId.PAYEE_EMPTY_STATE_PAGE

    /**
     * The up button pops the parent fragment's back stack and does nothing if there is no parent.
     * The method still returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                parentFragment?.findNavController()?.popBackStack()
            }
        }
        return false
    }
}
