package com.obledor.digital.ebankitcore.datastore.local.numbers

/**
 * Separators are strings, not chars; an empty one means the locale default applies.
 */
interface NumberPatterns {
    var decimalSeparator: String
    var groupSeparator: String
    var negativePattern: String
}
