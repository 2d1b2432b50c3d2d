package com.obledor.digital.ebankitcore.datastore.local.numbers

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * The number separators and negative pattern of the current culture, kept in [storage]; unset ones
 * read as empty.
 */
class NumberPatternsStore(private val storage: PersistentStorage) : NumberPatterns {
    override var decimalSeparator: String
        get() = storage.get("decimalSeparator", "")
        set(value) = storage.put("decimalSeparator", value)
    override var groupSeparator: String
        get() = storage.get("groupSeparator", "")
        set(value) = storage.put("groupSeparator", value)
    override var negativePattern: String
        get() = storage.get("negativePattern", "")
        set(value) = storage.put("negativePattern", value)
}
