/*
 * Reacts to a product picked in the product selector list by making it the fragment's source
 * account, but only when this listener serves the source selector. The new account is stored on
 * the fragment and passed to updatedSelectedSourceAccount first. The form fields are cleared
 * afterwards, and only if the account differs from the previous one.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

internal class ProductSelectorSelectedProductListener(
  private val isSourceAccountSelector: Boolean, private val fragment: SendMoneyFragment, activity: FragmentActivity
) : EbkProductSelectorListSelectedProductListener(activity) {
  override fun selectedProduct(
    product: EbkProductItem?, groupSelected: EbkSelectorData?, products: MutableList<EbkProductItem>?
  ) {
    // A null product, or a listener built with isSourceAccountSelector false, does nothing.
    product?.let {
      if (isSourceAccountSelector) {
        val lastSelectedAccount = fragment.selectedSourceAccount
        // Compared before the field is overwritten. Picking an equal product again skips
        // cleanFields.
        val isChangedAccount = lastSelectedAccount != product
        fragment.selectedSourceAccount = product
        fragment.selectedSourceAccount?.let {
          fragment.updatedSelectedSourceAccount(it)
        }
        if (isChangedAccount){
          fragment.cleanFields()
        }
      }
    }
  }
}
