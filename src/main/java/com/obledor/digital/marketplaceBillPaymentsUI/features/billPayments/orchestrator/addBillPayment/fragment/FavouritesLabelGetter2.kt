/*
 * Singleton function that maps a picker item to its label1 text, the same value
 * FavouritesLabelGetter1 yields.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

internal object FavouritesLabelGetter2 : (EbkPickerViewItem) -> String? {

    override fun invoke(item: EbkPickerViewItem)= item.label1


}
