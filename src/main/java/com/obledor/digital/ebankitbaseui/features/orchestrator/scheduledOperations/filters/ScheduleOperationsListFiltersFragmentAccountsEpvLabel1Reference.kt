/*
 * Singleton property reference to EbkPickerViewItem.label1, identified by property name and JVM
 * getter signature, so callers can read that label through reflection.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import kotlin.jvm.internal.PropertyReference1Impl

internal object ScheduleOperationsListFiltersFragmentAccountsEpvLabel1Reference :
    PropertyReference1Impl(
        EbkPickerViewItem::class.java,
        "label1",
        "getLabel1()Ljava/lang/String;",
        0
    ) {
    /**
     * A receiver that is not an EbkPickerViewItem fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label1
    }
}
