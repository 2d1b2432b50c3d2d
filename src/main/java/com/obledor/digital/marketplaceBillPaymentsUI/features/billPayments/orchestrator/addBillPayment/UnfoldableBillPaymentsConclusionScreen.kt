/*
 * Ends the add-bill-payment flow with a conclusion screen. When Done is pressed, it wipes the bill
 * payment state from the view model and then runs the generic end-screen behaviour.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment

import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplacebaseui.transaction.steps.conclusion.UnfoldableGenericEndFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

open class UnfoldableBillPaymentsConclusionScreen :
    UnfoldableGenericEndFragment() {

    private val marketplaceUtils = MarketplaceUIComponentsUtils()

    override fun onDoneButtonClicked() {
        // The view model is shared with the activity, so its payment state is reset before leaving
        val billPaymentsViewModel =
            marketplaceUtils.instantiateViewModel<BillPaymentViewModel>(requireActivity())
        billPaymentsViewModel.clearPaymentsList()
        billPaymentsViewModel.payeeSelected = null
        billPaymentsViewModel.clearViewModelData()
        billPaymentsViewModel.multiplePaymentsDataSave = null
        billPaymentsViewModel.selectedSourceAccount = null
        // The parent handler runs last, so the list, payee, saved multi-payment data and source
        // account are already cleared when it proceeds.
        super.onDoneButtonClicked()
    }
}
