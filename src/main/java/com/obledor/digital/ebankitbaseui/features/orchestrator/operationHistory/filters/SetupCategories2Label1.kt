/*
 * A singleton property reference to EbkPickerViewItem.label1, so label1 can be read from any item
 * through one shared object.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import kotlin.jvm.internal.PropertyReference1Impl

internal object SetupCategories2Label1 : PropertyReference1Impl(EbkPickerViewItem::class.java, "label1", "getLabel1()Ljava/lang/String;", 0) {
    /**
     * Casts the receiver, so a value that is not an EbkPickerViewItem throws ClassCastException.
     */
    override operator fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label1
    }
}
