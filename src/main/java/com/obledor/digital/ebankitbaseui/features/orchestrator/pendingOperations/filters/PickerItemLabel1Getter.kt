/*
 * Private object whose index operator returns a picker item's label1, as in
 * PickerItemLabel1Getter[item].
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private object PickerItemLabel1Getter {
    operator fun get(pv: EbkPickerViewItem): String? {
        return pv.label1
    }
}
