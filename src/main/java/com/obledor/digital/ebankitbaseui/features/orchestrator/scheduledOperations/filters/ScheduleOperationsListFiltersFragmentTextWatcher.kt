/*
 * Watches an amount text field of the scheduled operations filter fragment. After each edit it
 * resets the field's length limit and pushes the parsed amount into the fragment's view model.
 * Only afterTextChanged acts; the two earlier callbacks do nothing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

class ScheduleOperationsListFiltersFragmentTextWatcher internal constructor(
    private val ebkTextField: EbkTextField,
    private val fragment: ScheduleOperationsListFiltersFragment
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do here...
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing to do here...
    }

    override fun afterTextChanged(s: Editable?) {
        // The limit is recomputed from the current text on every edit, so the allowed length can
        // depend on what was typed.
        ebkTextField.setInputFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    fragment.viewModel.getAmountTextFieldMaxLength(
                        s.toString()
                    )
                )
            )
        )
        with(ebkTextField) {
            // The watched field is compared with the two bound amount fields: the minimum field
            // sets the minimum amount, the maximum field the maximum, and any other field only
            // gets the length filter.
            when (this) {
                fragment.bindingManager.fragmentScheduledOperationsFiltersMinimumAmountTf -> fragment.viewModel.setSelectedMinAmount(
                    getDoubleValueFromText())
                fragment.bindingManager.fragmentScheduledOperationsFiltersMaximumAmountTf -> fragment.viewModel.setSelectedMaxAmount(
                    getDoubleValueFromText())
            }
        }
    }
}
