/*
 * Hosts the scheduled bill payment details flow. On resume it finds the selected
 * ScheduledBillPaymentDetails in the navigation saved state and starts the orchestrator with the
 * payment id as the schedule id query parameter. On pause it writes the details back to the
 * previous back stack entry, so the next resume finds them there first. The child details fragment
 * reads inputStepSavedData from this host while building its screen.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule

import androidx.navigation.fragment.findNavController

import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule.fragment.ScheduledBillPaymentDetails
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum

class OrchestratorScheduledBillPaymentDetailsFragment : OrchestratorMarketplaceGenericFragment() {
    override var applicationPageId: String? = "5039"

    /**
     * Read by the child details fragment, where a non-null value takes priority over the response
     * body when filling the screen; it can be written only from inside this class.
     */
    var inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? = null
        private set

    private var scheduledBillPaymentDetails: ScheduledBillPaymentDetails? = null

    override fun onResume() {
        super.onResume()

        getDataFromArguments()

        // When no details were found, paymentId is null, and toString on a null receiver gives the
        // text "null", so this map always holds one entry.
        startOrchestrator(
            queryParameters = hashMapOf(
                FieldNames.SCHEDULE_ID.field to scheduledBillPaymentDetails?.paymentId.toString(),
            )
        )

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
        // An empty map starts nothing, so only calls with at least one query parameter reach the
        // base orchestrator.
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    protected fun persistData() {
        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
                ?.let {
                    scheduledBillPaymentDetails = it
                }
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle.set(
                FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data,
                scheduledBillPaymentDetails
            )
        }
    }

    private fun getDataFromArguments() {
        // The previous entry wins; the current entry is read only when the previous one has no
        // details, and that read may leave the field null.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
                ?.let {
                    scheduledBillPaymentDetails = it
                    return
                }
        }

        scheduledBillPaymentDetails =
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
    }

}
