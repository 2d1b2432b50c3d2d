/*
 * Handles a date chosen in a date selector by storing it, formatted by convertDateToString, as the
 * filter's began date, unless a default start date exists and the chosen day equals it.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.util.convertToDateTime

import java.util.Calendar

class DefaultDateFromListener(private val fragment: GenericFilterFragment) : EbkDateSelectorView.OnEbkDateSelectorViewListener {
    override fun onDateChosen(calendar: Calendar) {
        // When a default began date exists, the began date is only set if the chosen day differs from it
        if (fragment.viewModel.getDefaultDateFrom() != null) {
            // Both the pick and the default go through the same conversion, so they are compared
            // in one form.
            val userOriginalDate = fragment.viewModel.convertToDateTimeWithDateOnly(calendar.time)
            val defaultDate = fragment.viewModel.convertToDateTimeWithDateOnly(fragment.viewModel.getDefaultDateFrom()?.convertToDateTime()?.toDate())

            if (userOriginalDate != defaultDate) {
                fragment.viewModel.setBeganDate(fragment.viewModel.convertDateToString(calendar.time))
            }
        } else {
            fragment.viewModel.setBeganDate(fragment.viewModel.convertDateToString(calendar.time))
        }
    }
}
