/*
 * After each edit of an amount field, resets its length limit from the new text and stores the
 * parsed amount in the fragment's view model.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

internal class UpdateTextFieldMaxLengthWatcher(
    private val ebkTextField: EbkTextField,
    private val fragment: OperationsHistoryFiltersFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The limit comes from the view model for the current text; a null Editable reaches it as
        // the string "null".
        ebkTextField.setInputFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                fragment.viewModel.getAmountTextFieldMaxLength(
                    s.toString()
                )
            )
        ))
        // Field identity picks the target, so a field that is neither bound amount field only gets
        // its length limit updated.
        if (ebkTextField == fragment.bindingManager.ebkMinAmountEditText) {
            fragment.viewModel.selectedMinAmount = ebkTextField.getDoubleValueFromText()
        } else if (ebkTextField == fragment.bindingManager.ebkMaxAmountEditText) {
            fragment.viewModel.selectedMaxAmount = ebkTextField.getDoubleValueFromText()
        }
    }
}
