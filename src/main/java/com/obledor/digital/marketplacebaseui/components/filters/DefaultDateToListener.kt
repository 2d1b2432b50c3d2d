/*
 * Handles a date chosen in a date selector by storing it, formatted by convertDateToString, as the
 * filter's end date, unless a default end date exists and the chosen day equals it.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.util.convertToDateTime

import java.util.Calendar

class DefaultDateToListener(private val fragment: GenericFilterFragment) : EbkDateSelectorView.OnEbkDateSelectorViewListener {
    override fun onDateChosen(calendar: Calendar) {
        // When a default end date exists, the end date is only set if the chosen day differs from it
        if (fragment.viewModel.getDefaultDateTo() != null) {
            // The pick and the default pass through the same conversion before the inequality
            // check.
            val userOriginalDate = fragment.viewModel.convertToDateTimeWithDateOnly(calendar.time)
            val defaultDate = fragment.viewModel.convertToDateTimeWithDateOnly(fragment.viewModel.getDefaultDateTo()?.convertToDateTime()?.toDate())

            if (userOriginalDate != defaultDate) {
                fragment.viewModel.setEndDate(fragment.viewModel.convertDateToString(calendar.time))
            }
        } else {
            fragment.viewModel.setEndDate(fragment.viewModel.convertDateToString(calendar.time))
        }
    }
}
