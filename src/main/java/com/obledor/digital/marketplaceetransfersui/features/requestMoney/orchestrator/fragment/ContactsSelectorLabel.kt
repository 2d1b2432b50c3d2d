/*
 * Gives each picker item its label1 text, as a function object usable wherever an item-to-string
 * mapping is expected.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

object ContactsSelectorLabel: Function1<EbkPickerViewItem, String> {
    override fun invoke(item: EbkPickerViewItem): String {
        return item.label1
    }
}
