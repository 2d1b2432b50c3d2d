/*
 * Keeps the bill payment fragment's source account in step with a snapping account carousel. Each
 * snap moves focus to the list, moves the page dots, and selects the account at that index in
 * listAccounts. position must be a valid index into listAccounts, or the lookup throws.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener

class SourceAccountSnapListener2(
    private val recyclerView: RecyclerView,
    private val fragment: BillPaymentFragment,
    private val listAccounts: List<EbkProductItem>,
) : OnSnapPositionChangeListener {

    override fun onSnapPositionChange(position: Int) {
        recyclerView.requestFocus()
        fragment.binding.sourceAccountsDotsView.onPageChange(position)

        // Compared before assigning. Re-snapping to the card already selected still refreshes the
        // selection, the currency and the display, but skips resetting sourceAccount and the form
        // currency below.
        val changed =
            fragment.selectedSourceAccount != listAccounts[position]
        fragment.selectedSourceAccount = listAccounts[position]
        fragment.viewModel.selectedSourceAccount = fragment.selectedSourceAccount
        fragment.changeAllPaymentsCurrency()
        fragment.updatedSelectedSourceAccount(fragment.selectedSourceAccount, true)
        if (changed) {
            fragment.viewModel.sourceAccount = fragment.selectedSourceAccount
            fragment.formBillPaymentComponent?.updateCurrency()
        }
    }
}
