/*
 * Passes a product picked in a product selector list on to the transfer input form fragment. One
 * instance serves either the source selector or the beneficiary selector, as
 * isSourceAccountSelector decides. A source pick stores the new source account and may clear the
 * entered fields. A beneficiary pick only updates the beneficiary. When hasGroup is true, the view
 * model also gets the item, the group and the product list.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import androidx.fragment.app.FragmentActivity

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

/**
 * The superclass receives activity!!, so this listener must be built with a non-null activity.
 */
internal class ProductSelectorListener(private val isSourceAccountSelector: Boolean, private val fragment: TransferToMyAccountInputFormFragment, private val hasGroup: Boolean, activity: FragmentActivity?) : EbkProductSelectorListSelectedProductListener(activity!!) {

    override fun selectedProduct(ebkProductItem: EbkProductItem?, groupSelected: EbkSelectorData?, products: MutableList<EbkProductItem>?) {
        // A null item is ignored, and the view model update is skipped too.
        if (ebkProductItem != null) {
            if (isSourceAccountSelector) {
                // Fields are reset when a different account or source group was chosen
                var shouldCleanFields = fragment.selectedSourceAccount != ebkProductItem || groupSelected?.tag != fragment.screenInitialData?.groupsInfo?.selectedSourceGroup?.tag
                // The comparison above must run before this assignment, or it would always compare
                // the item with itself and never clear the fields.
                fragment.selectedSourceAccount = ebkProductItem
                fragment.updatedSelectedSourceAccount(ebkProductItem, false)
                if (shouldCleanFields) {
                    fragment.cleanFields()
                }
            } else {
                fragment.updateSelectedBeneficiaryAccount(ebkProductItem)
            }

            if (hasGroup) {
                fragment.viewModel.updateScreenData(isSourceAccountSelector, ebkProductItem, groupSelected, products)
            }
        }
    }

}
