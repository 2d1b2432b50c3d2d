/*
 * Receives picks from the product selector list and forwards the chosen product to the
 * request-money input form as its beneficiary account.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

internal class OpenProductSelectorListener(
    private val fragment: RequestMoneyInputFormFragment,
    activity: FragmentActivity
    ): EbkProductSelectorListSelectedProductListener(activity) {
    override fun selectedProduct(
        selectedProduct: EbkProductItem?,
        groupSelected: EbkSelectorData?,
        options: MutableList<EbkProductItem>?) {
        // A null selection is ignored; only the product itself is passed on, not the group or the
        // option list.
        selectedProduct?.let {
            fragment.updateSelectedBeneficiaryAccount(it)
        }
    }

}
