/*
 * Keeps an amount filter field in step with the view model. After each edit it resets the field's
 * length limit from a maximum the view model computes from the new text. It then stores the parsed
 * number as the minimum or maximum amount, depending on which of the fragment's two fields it
 * watches.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

class AmountTextWatcher(private val field: EbkTextField, private val fragment: PendingOperationsFiltersFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //noop
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //noop
    }

    override fun afterTextChanged(s: Editable?) {
        field.setInputFilters(
            arrayOf(
                InputFilter.LengthFilter(
                    fragment.viewModel.getAmountTextFieldMaxLength(s.toString())
                )
            )
        )
        val bindingManager = fragment.bindingManager
        // The field is matched against the fragment's bound fields by equality. On any other field
        // only the length limit changes, and no amount is stored.
        when (field) {
            bindingManager.fragmentPendingOperationsFiltersMinimumAmountTf -> {
                fragment.viewModel.setSelectedMinAmount(field.getDoubleValueFromText())
            }
            bindingManager.fragmentPendingOperationsFiltersMaximumAmountTf -> {
                fragment.viewModel.setSelectedMaxAmount(field.getDoubleValueFromText())
            }
        }
    }
}
