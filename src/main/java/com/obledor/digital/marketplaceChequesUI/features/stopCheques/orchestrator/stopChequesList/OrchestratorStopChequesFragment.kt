/*
 * Starts the stop-cheques orchestrator flow on each resume, using a filter passed back through the
 * navigation back stack. onResume reads that filter, turns its first and last cheque numbers into
 * query parameters, sets filtersVerified, and then calls startOrchestrator. The override lets a
 * start through only while that flag is set and clears it right after, so any call made while the
 * flag is clear does nothing.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.ServiceKeys

class OrchestratorStopChequesFragment : OrchestratorMarketplaceGenericFragment() {
    override var applicationPageId: String? = "5041"

    /**
     * Once set, this keeps the last filter read, because getDataFromArguments overwrites it only
     * when the saved state holds a non-null filter.
     */
    private var filters: GenericFilter? = null
    private var filtersVerified: Boolean = false

    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.stopCheques_pageTitle), accessibilityText)
    }

    override fun onResume() {
        super.onResume()

        getDataFromArguments()

        val queryParams = hashMapOf<String, String>()

        // Null or empty numbers are left out of the map. For example, a first number of "100" with
        // an empty last number sends only the FIRST_CHEQUE key.
        if (!filters?.firstCheckNumber.isNullOrEmpty())  {
            queryParams[ServiceKeys.FIRST_CHEQUE.type] = filters?.firstCheckNumber.toString()
        }
        if (!filters?.lastCheckNumber.isNullOrEmpty())  {
            queryParams[ServiceKeys.LAST_CHEQUE.type] = filters?.lastCheckNumber.toString()
        }

        // This must be set before the call below, or the startOrchestrator override drops it.
        filtersVerified = true
        startOrchestrator(queryParameters = queryParams)
    }

    private fun getDataFromArguments() {
        // Reads the "filter_input" entry from the current back-stack entry's saved state. If there
        // is no entry or no value, the existing filter stays as it is.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedState ->
            savedState.get<GenericFilter>("filter_input")?.let {
                filters = it
            }
        }
    }

    // Only starts once the filters have been read in onResume, and then only once per resume
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        if (filtersVerified) {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
            filtersVerified = false
        }
    }
}
