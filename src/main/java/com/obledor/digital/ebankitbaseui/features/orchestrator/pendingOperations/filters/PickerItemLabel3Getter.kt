/*
 * Private object whose index operator returns a picker item's label3, as in
 * PickerItemLabel3Getter[item].
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private object PickerItemLabel3Getter {
    operator fun get(pv: EbkPickerViewItem): String? {
        return pv.label3
    }
}
