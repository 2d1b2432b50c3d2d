/*
 * Starts the stop-cheque details orchestrator for one request, which is identified by the id
 * inside a StopChequesDetails object passed through the navigation back stack. On each resume it
 * reads that object from the previous entry's saved state, or else from the current entry's. It
 * turns the object's id into a query parameter and starts the orchestrator only when that
 * parameter exists. On pause it writes the object back to the previous entry, so a later resume
 * finds it again.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.fragment.StopChequesDetails
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum

class OrchestratorStopChequesDetailFragment : OrchestratorMarketplaceGenericFragment() {

    private var stopChequesDetails: StopChequesDetails? = null

    /**
     * DetailsStopChequesFragment.setupUI reads this in preference to the response body, and only
     * this class can assign it.
     */
    var inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? = null
        private set

    override var applicationPageId: String? = "5044"

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
        // A null details object or a null id gives an empty map, and the startOrchestrator
        // override below then makes no call.
        val parameters = stopChequesDetails?.stopchequeId?.let {
            hashMapOf(FieldNames.STOP_CHEQUE_ID.field to it.toString())
        } ?: hashMapOf<String, String>()
        startOrchestrator(queryParameters = parameters)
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
        // The base implementation runs only when at least one query parameter is present, so a
        // missing stop cheque id skips the start.
        if(queryParameters.isNotEmpty()){
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
        }
    }

    protected fun persistData() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<StopChequesDetails>(FragmentDataEnum.STOP_CHEQUES_DETAILS.data)
            ?.let {
                stopChequesDetails = it
            }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(FragmentDataEnum.STOP_CHEQUES_DETAILS.data, stopChequesDetails)
    }


    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<StopChequesDetails>(FragmentDataEnum.STOP_CHEQUES_DETAILS.data)
            ?.let {
                stopChequesDetails = it
                // This is a non-local return, allowed because let is inline, so the current-entry
                // fallback runs only when the previous entry has no details.
                return
            }
        stopChequesDetails =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<StopChequesDetails>(FragmentDataEnum.STOP_CHEQUES_DETAILS.data)

    }
}
