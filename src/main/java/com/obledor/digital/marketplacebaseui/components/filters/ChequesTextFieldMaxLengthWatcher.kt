/*
 * After every edit, copies the watched field's text into the filter view model as the first or
 * last cheque number.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import android.text.Editable
import android.text.TextWatcher

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

class ChequesTextFieldMaxLengthWatcher(
    private val ebkTextField: EbkTextField,
    private val fragment: GenericFilterFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The field is matched against the fragment's min and max bound fields; any other field
        // triggers no update.
        when (ebkTextField) {
            fragment.binding.minAmountEbkTxtField -> fragment.viewModel.setFirstChequeNumber(ebkTextField.getTextFieldInputText())
            fragment.binding.maxAmountEbkTxtField -> fragment.viewModel.setLastChequeNumber(ebkTextField.getTextFieldInputText())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
