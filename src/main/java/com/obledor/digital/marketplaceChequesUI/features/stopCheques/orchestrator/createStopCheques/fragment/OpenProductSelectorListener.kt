/*
 * Handles a product picked in the product selector list of CreateStopChequesFragment. The fragment
 * is updated only when this listener was built as the source account selector. Its fields are
 * cleared only when the pick differs from the current source account.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

class OpenProductSelectorListener(
    private val isSourceAccountSelector: Boolean,
    private val fragment: CreateStopChequesFragment,
    activity: FragmentActivity
) : EbkProductSelectorListSelectedProductListener(activity) {
    override fun selectedProduct(
        ebkProductItem: EbkProductItem?,
        groupSelected: EbkSelectorData?,
        products: MutableList<EbkProductItem>?
    ) {
        // A null item changes nothing.
        ebkProductItem?.let {
            if (isSourceAccountSelector) {
                // The difference is captured before updatedSelectedSourceAccount runs, so it
                // compares against the earlier selection.
                val isModifiedAccount = fragment.selectedSourceAccount != ebkProductItem
                fragment.updatedSelectedSourceAccount(ebkProductItem)
                if (isModifiedAccount) fragment.cleanFields()
            }
        }
    }
}
