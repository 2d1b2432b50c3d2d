package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Singleton property reference to EbkPickerViewItem.label1; get casts its receiver to that type
 * and returns the label string.
 */
internal object ScheduleOperationsListFiltersFragmentTransactionTypeEpvLabel1Reference :
    PropertyReference1Impl(
        EbkPickerViewItem::class.java,
        "label1",
        "getLabel1()Ljava/lang/String;",
        0
    ) {
    /**
     * A wrong receiver type ends in ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label1
    }
}
