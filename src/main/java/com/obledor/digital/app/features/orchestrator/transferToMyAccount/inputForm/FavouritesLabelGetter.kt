/*
 * Returns a picker item's label1 unchanged, so a null label passes straight through.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

object FavouritesLabelGetter {
    fun get(item: EbkPickerViewItem): String? {
        return item.label1
    }
}
