/*
 * Handles a product picked in the product selector list, and acts only when this listener serves
 * the source account selector. The pick then becomes the bill payment fragment's source account
 * and the view model's selected source account. The payments' currency and the account display are
 * refreshed on every pick. Only a pick that differs from the previous account also resets
 * viewModel.sourceAccount and the form's currency.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

class SelectedProductListener(
    private val isSourceAccountSelector: Boolean,
    private val fragment: BillPaymentFragment,
    activity: FragmentActivity
) : EbkProductSelectorListSelectedProductListener(activity) {
    override fun selectedProduct(
        ebkProductItem: EbkProductItem?,
        groupSelected: EbkSelectorData?,
        products: MutableList<EbkProductItem>?
    ) {
        // A null item, or a listener built for another selector, leaves the fragment untouched;
        // groupSelected and products are never read.
        if (ebkProductItem != null) {
            if (isSourceAccountSelector) {
                // Taken before the overwrite below, since afterwards the two would always be
                // equal.
                val changed = fragment.selectedSourceAccount != ebkProductItem
                fragment.selectedSourceAccount = ebkProductItem
                fragment.viewModel.selectedSourceAccount = fragment.selectedSourceAccount
                fragment.changeAllPaymentsCurrency()
                fragment.updatedSelectedSourceAccount(ebkProductItem)
                if (changed) {
                    fragment.viewModel.sourceAccount = fragment.selectedSourceAccount
                    fragment.formBillPaymentComponent?.updateCurrency()
                }
            }
        }

    }
}
