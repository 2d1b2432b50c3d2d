/*
 * Mutable contract for currency formatting settings: whether and where a code or symbol is shown,
 * separators, decimal-digit limits, positive and negative patterns, and a list of per-currency
 * specs.
 */
package com.obledor.digital.ebankitcore.datastore.local.currencies

import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySpec

interface CurrencyPatterns {
    var currencyCode: Boolean
    var currencyCodeSeparator: String
    var currencyCodeToTheRight: Boolean
    var currencyDecimalDigitsMaximum: Int
    var currencyDecimalDigitsMinimum: Int
    var currencyDecimalSeparator: String
    var currencyGroupSeparator: String
    var currencyNegativePattern: String
    var currencyPositivePattern: String
    var currencySpecList: List<CurrencySpec>
    var currencySymbol: Boolean
    var currencyToTheRight: Boolean
}
