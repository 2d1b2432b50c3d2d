/*
 * Turns each carousel snap into a source account selection on the bill payment fragment. It
 * focuses the list, updates the dots, and copies listAccounts[position] into the fragment and its
 * view model. The steps run in the same order as SelectedProductListener, after which a change of
 * account also resets sourceAccount and the form's currency.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener

class SourceAccountSnapListener3 (
    private val recyclerView: RecyclerView,
    private val fragment: BillPaymentFragment,
    private val listAccounts: List<EbkProductItem>,
) : OnSnapPositionChangeListener {

    override fun onSnapPositionChange(position: Int) {
        recyclerView.requestFocus()
        fragment.binding.sourceAccountsDotsView.onPageChange(position)

        // Evaluated with != before the overwrite. A snap to the position already selected yields
        // false, so only the unconditional refresh steps run.
        val changed = fragment.selectedSourceAccount != listAccounts[position]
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
