/*
 * After every edit of an amount field, resets the field's maximum length from the new text. It
 * then pushes the field's numeric value to the view model as the minimum or maximum amount.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

class TextFieldMaxLengthWatcher(
    private val ebkTextField: EbkTextField,
    private val fragment: GenericFilterFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The limit is recomputed from the text just entered, so it can differ between edits; only
        // this one LengthFilter is passed.
        ebkTextField.setInputFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    fragment.viewModel.getAmountTextFieldMaxLength(
                        s.toString()
                    )
                )
            ))

        when (ebkTextField) {
            fragment.binding.minAmountEbkTxtField -> fragment.viewModel.setMinAmount(ebkTextField.getDoubleValueFromText())
            fragment.binding.maxAmountEbkTxtField -> fragment.viewModel.setMaxAmount(ebkTextField.getDoubleValueFromText())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
