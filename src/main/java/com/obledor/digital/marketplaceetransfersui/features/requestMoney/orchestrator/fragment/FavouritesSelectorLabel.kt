/*
 * Supplies a picker item's label1 as its text, packaged as a reusable function object.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

object FavouritesSelectorLabel: Function1<EbkPickerViewItem, String> {
    override fun invoke(item: EbkPickerViewItem): String {
        return item.label1
    }
}
