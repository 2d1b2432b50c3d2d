/*
 * Reads label1 from an EbkPickerViewItem as a function object of type (EbkPickerViewItem) ->
 * String?, private to this file.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private object PickerItemLabel1Property : Function1<EbkPickerViewItem, String?> {
    override fun invoke(model: EbkPickerViewItem) = model.label1
}
