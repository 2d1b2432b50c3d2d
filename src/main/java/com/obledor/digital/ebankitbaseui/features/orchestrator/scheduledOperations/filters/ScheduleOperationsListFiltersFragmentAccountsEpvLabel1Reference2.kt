/*
 * Second singleton property reference to EbkPickerViewItem.label1; its get casts the receiver and
 * returns that item's first label string.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import kotlin.jvm.internal.PropertyReference1Impl

internal object ScheduleOperationsListFiltersFragmentAccountsEpvLabel1Reference2 :
    PropertyReference1Impl(
        EbkPickerViewItem::class.java,
        "label1",
        "getLabel1()Ljava/lang/String;",
        0
    ) {
    /**
     * Throws ClassCastException when the receiver is not an EbkPickerViewItem.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label1
    }
}
