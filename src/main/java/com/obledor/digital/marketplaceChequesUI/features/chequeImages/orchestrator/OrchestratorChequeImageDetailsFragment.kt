/*
 * Shows a cheque transaction's details by starting the generic orchestrator with the transaction
 * id as a query parameter. The id is kept in the previous back stack entry's saved state under
 * "transactionId": onResume reads it before starting, and onPause writes it back for the next
 * resume. chequeTransactionId keeps its last value whenever that saved state has none.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment.ChequeImagesDetailsViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.ServiceKeys

class OrchestratorChequeImageDetailsFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5048"

    private var chequeTransactionId = ""
    internal val inputStepSavedData: ChequeImagesDetailsViewModel.ChequeImageDetailsScreenData? = null

    /**
     * Ignores the given title and always shows the stop cheques title string, passing the
     * accessibility text through unchanged.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.stopCheques_pageTitle), accessibilityText)
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // The orchestrator starts only when there is at least one parameter; onResume always
        // supplies the transaction id entry, even while the id is still empty.
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the id first, because the parameter map built below uses the current value of
        // chequeTransactionId.
        getDataFromArguments()
        val queryParams = hashMapOf<String, String>()
        queryParams[ServiceKeys.TRANSACTION_ID.type] = chequeTransactionId
        startOrchestrator(queryParameters = queryParams)
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    private fun persistData() {
        chequeTransactionId = findNavController().previousBackStackEntry?.savedStateHandle?.get<String>("transactionId") ?: chequeTransactionId
        findNavController().previousBackStackEntry?.savedStateHandle?.set("transactionId", chequeTransactionId)
    }

    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle?.let { savedState ->
            chequeTransactionId = savedState["transactionId"] ?: chequeTransactionId
        }
    }
}
