/*
 * Singleton property reference to EbkPickerViewItem.label1; get casts the receiver to that type
 * and returns its first label.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import kotlin.jvm.internal.PropertyReference1Impl

internal object ScheduleOperationsListFiltersFragmentScheduleTypeEpvLabel1Reference :
    PropertyReference1Impl(
        EbkPickerViewItem::class.java,
        "label1",
        "getLabel1()Ljava/lang/String;",
        0
    ) {
    /**
     * Throws ClassCastException for any other receiver type.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label1
    }
}
