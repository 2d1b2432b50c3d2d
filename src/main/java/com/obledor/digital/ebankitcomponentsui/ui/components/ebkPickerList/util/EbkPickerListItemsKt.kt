package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.util

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

/**
 * Converts a list of picker view items into an appropriate [EbkPickerListItems] instance.
 * If any of the items contain group labels, it returns a [EbkPickerListItems.SectionedList]
 * where items are grouped by their label. Otherwise, it returns a [EbkPickerListItems.SingleList].
 *
 * @return [EbkPickerListItems.SectionedList] with grouped items if group labels are present,
 * or [EbkPickerListItems.SingleList] with all items if no group labels are found.
 */
fun List<EbkPickerViewItem>.toEbkPickerListItem(): EbkPickerListItems {
    // One labelled item is enough to switch to sections. Items without a label are grouped under
    // the key "null", the result of toString() on null.
    return if (any { it.groupLabel != null }) {
        // groupBy yields a LinkedHashMap, so the sections keep their first-seen order
        @Suppress("UNCHECKED_CAST")
        EbkPickerListItems.SectionedList(groupBy { it.groupLabel.toString() } as HashMap<String, List<EbkPickerViewItem>>)
    } else {
        EbkPickerListItems.SingleList(this)
    }
}
