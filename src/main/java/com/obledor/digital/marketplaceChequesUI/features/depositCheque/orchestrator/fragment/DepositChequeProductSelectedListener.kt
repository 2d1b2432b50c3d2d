/*
 * Bridges the product selector list to the cheque deposit screen. When an item is picked, the
 * chosen product is handed to the owning fragment's updateSelectedBeneficiaryAccount. The selected
 * group and the full product list are not used.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

class DepositChequeProductSelectedListener(private val fragment: DepositChequeFragment, activity: FragmentActivity) :
    EbkProductSelectorListSelectedProductListener(activity) {
    override fun selectedProduct(
        ebkProductItem: EbkProductItem?,
        groupSelected: EbkSelectorData?,
        products: MutableList<EbkProductItem>?
    ) {
        // A null selection does nothing, so the fragment keeps whatever account it last received.
        ebkProductItem?.let { fragment.updateSelectedBeneficiaryAccount(it) }
    }
}
