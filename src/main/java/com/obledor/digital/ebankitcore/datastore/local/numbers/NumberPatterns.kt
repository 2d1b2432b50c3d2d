package com.obledor.digital.ebankitcore.datastore.local.numbers

/**
 * Separators are nullable strings, not chars, and callers need their own default.
 */
interface NumberPatterns {
    var decimalSeparator: String?
    var groupSeparator: String?
    var negativePattern: String?
}
