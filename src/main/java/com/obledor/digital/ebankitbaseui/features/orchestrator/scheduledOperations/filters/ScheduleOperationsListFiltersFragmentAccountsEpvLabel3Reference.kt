/*
 * Singleton property reference to EbkPickerViewItem.label3, described by name and getter
 * signature, letting callers read the third label of a picker item reflectively.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import kotlin.jvm.internal.PropertyReference1Impl

internal object ScheduleOperationsListFiltersFragmentAccountsEpvLabel3Reference :
    PropertyReference1Impl(
        EbkPickerViewItem::class.java,
        "label3",
        "getLabel3()Ljava/lang/String;",
        0
    ) {
    /**
     * Casts first, so a null or foreign receiver throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as EbkPickerViewItem).label3
    }
}
