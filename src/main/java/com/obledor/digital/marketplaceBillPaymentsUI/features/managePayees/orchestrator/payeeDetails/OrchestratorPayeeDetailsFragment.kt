/*
 * Hosts the orchestrator for one payee. On every resume it finds the PayeeDetails left in the
 * navigation back stack and starts the orchestrator with that payee's id as the only query
 * parameter. On every pause it writes the payee back to the previous back-stack entry under the
 * same FieldNames.PAYEE_ID key, so the value is still there when the screen resumes again.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails

import androidx.navigation.fragment.findNavController
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment.PayeeDetails
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames

class OrchestratorPayeeDetailsFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5034"
    private var payeeDetails: PayeeDetails? = null
    val inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? = null

    companion object {
        const val QUERY_KEY = "PayeeId"

    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
        // If no payee was found, the safe call yields null and toString turns it into the text
        // "null", so the map still holds one entry and the orchestrator is still started.
        val queryParameters = hashMapOf<String, String>(FieldNames.PAYEE_ID.field to payeeDetails?.payeeId.toString())
        startOrchestrator(queryParameters = queryParameters)
    }


    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // The base start is skipped only for an empty map; the call from onResume never passes
        // one.
        if (queryParameters.isNotEmpty())
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
    }

    /**
     * Prefers the payee stored on the previous entry, the one below this screen, and reads the
     * current entry only when the previous one holds nothing.
     */
    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails>(FieldNames.PAYEE_ID.field)
            ?.let {
                payeeDetails = it
            } ?: run {
            payeeDetails = findNavController().currentBackStackEntry?.savedStateHandle?.get(
                FieldNames.PAYEE_ID.field
            )
        }
    }

    protected fun persistData() {
        val previousBackStackEntryId =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails?>(
                FieldNames.PAYEE_ID.field
            )
        previousBackStackEntryId?.let {
            payeeDetails = it
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            FieldNames.PAYEE_ID.field,
            payeeDetails
        )
    }
}
