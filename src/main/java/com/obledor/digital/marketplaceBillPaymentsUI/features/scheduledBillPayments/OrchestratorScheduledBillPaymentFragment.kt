/*
 * Rebuilds the scheduled bill payment list query from a GenericFilter stored on the current back
 * stack entry under "filter_input", then starts the orchestrator with it on every resume. Set
 * dates and amount bounds become single parameters, the first selected schedule type becomes one
 * id, and selected accounts become a comma-joined list of internal ids. The filtersVerified flag
 * gates startOrchestrator. It lets through only the call made at the end of onResume, after the
 * parameters are built, and any call made while the flag is false is ignored.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.ServiceKeys

class OrchestratorScheduledBillPaymentFragment :
    OrchestratorMarketplaceGenericFragment() {
    override var applicationPageId: String? = "5038"
    private var filtersVerified: Boolean = false

    private var filters: GenericFilter? = null

    override fun onResume() {
        super.onResume()
        // Only a non-null stored filter replaces the field, so a previously read filter is reused
        // when nothing new is stored.
        getDataFromArguments()
        val queryParams = HashMap<String, String>()
        filters?.let { result ->
            result.beginDateFrom?.let { beginFrom ->
                queryParams[ServiceKeys.START_DATE.type] = beginFrom.toString()
            }
            result.beginDateTo?.let { beginTo ->
                queryParams[ServiceKeys.END_DATE.type] = beginTo.toString()
            }
            // mOperationScheduleTypeItems is read with scheduleType's indices, so both lists must
            // line up and the items list must be at least as long.
            if (result.scheduleType?.isNotEmpty() == true) {
                for (index in result.scheduleType!!.indices) {
                    if (result.mOperationScheduleTypeItems!![index].isSelected) {
                        queryParams[ServiceKeys.SCHEDULE_TYPE.type] =
                            result.scheduleType!![index].scheduleTypeItem?.id.toString()
                        // Only the first selected type is sent: with selections at indexes 1 and
                        // 3, only the id at index 1 is used.
                        break
                    }
                }
            }
            if (result.accounts?.isNotEmpty() == true) {
                val accountIds = mutableListOf<String>()
                // Accounts and mAccountsItems are paired by index: internal ids 11, 22 and 33 with
                // the last two selected give "22,33".
                result.accounts!!.forEachIndexed { index, accountItem ->
                    if (result.mAccountsItems!![index].isSelected) {
                        accountIds.add(accountItem.accountItem.internalId.toString())
                    }
                }
                // With no selected account, no source accounts parameter is added at all.
                if (accountIds.size > 0) {
                    queryParams[ServiceKeys.SOURCE_ACCOUNTS.type] =
                        accountIds.joinToString(separator = ",")

                }
            }
            result.minAmount?.let {
                queryParams[ServiceKeys.MIN_AMOUNT.type] =
                    it.toString()
            }
            result.maxAmount?.let {
                queryParams[ServiceKeys.MAX_AMOUNT.type] =
                    it.toString()
            }
        }
        // Set right before the call so the overridden startOrchestrator lets this one through.
        filtersVerified = true
        startOrchestrator(queryParameters = queryParams)
    }

    private fun getDataFromArguments() {
        findNavController().currentBackStackEntry?.savedStateHandle?.get<GenericFilter>("filter_input")
            ?.let { filters = it }

    }

    // Only starts once onResume has built the query parameters from the filters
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
            // Reset so later calls stay ignored until the next resume rebuilds the parameters.
            filtersVerified = false
        }
    }
}
