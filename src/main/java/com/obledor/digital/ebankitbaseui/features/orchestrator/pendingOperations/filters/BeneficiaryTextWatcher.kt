/*
 * Copies the beneficiary field's text into the view model's filter after every edit.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import android.text.Editable
import android.text.TextWatcher

class BeneficiaryTextWatcher(private val fragment: PendingOperationsFiltersFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // noop
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // noop
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty or whitespace-only text, such as "  ", clears the beneficiary with null rather
        // than storing a blank string.
        if (s.isNullOrBlank()) {
            fragment.viewModel.setBeneficiary(null)
        } else {
            fragment.viewModel.setBeneficiary(s.toString())
        }
    }
}
