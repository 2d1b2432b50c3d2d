/*
 * Singleton function that maps a picker item to its label1 text, or to null when it has none.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

internal object FavouritesLabelGetter1 : (EbkPickerViewItem) -> String? {

    override fun invoke(item: EbkPickerViewItem)= item.label1


}
