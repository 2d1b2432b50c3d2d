/*
 * Builds the summary text for a picker selection. One item is shown as is and two are joined with
 * a comma. Three or more use a plural resource formatted with the item count. A null or empty
 * list, or a null context in the plural case, yields an empty string through the trailing elvis.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.Context
import com.obledor.digital.ebankitcomponentsui.R

fun getSelectedPickerItemsString(
    selectedItems: List<String>?,
    context: Context?
) = selectedItems?.run {
    when {
        isNotEmpty() -> when (size) {
            1 -> selectedItems.first()
            2 -> String.format("%s, %s", find { it == selectedItems[0] }, find { it == selectedItems[1] })
            else -> context?.resources?.getQuantityString(
                R.plurals.general_pickerMultipleSelectInputFeedback,
                selectedItems.size,
                selectedItems.size,
            )
        }
        else -> ""
    }
} ?: ""
