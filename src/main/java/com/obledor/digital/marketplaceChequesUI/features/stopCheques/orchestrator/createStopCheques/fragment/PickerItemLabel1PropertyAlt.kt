/*
 * Like PickerItemLabel1Property, this returns label1 of an EbkPickerViewItem as a function object
 * private to this file.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private object PickerItemLabel1PropertyAlt : Function1<EbkPickerViewItem, String?> {
    override fun invoke(model: EbkPickerViewItem) = model.label1
}
