/*
 * A singleton function that maps a picker item to its label1 text.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private object PickerItemLabel1 : Function1<EbkPickerViewItem, String> {
  override fun invoke(item: EbkPickerViewItem): String {
    return item.label1
  }

}
