/*
 * Maps each pattern property to its own key in storage through one shared delegate, so that
 * reading or writing a property touches only that key.
 */
package com.obledor.digital.ebankitcore.datastore.local.dates

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * The date and time patterns of the current culture, kept in [storage]; unset ones read as null.
 */
class DateAndTimePatternsStore(private val storage: PersistentStorage) : DateAndTimePatterns {
    override var shortDate: String? by PatternValue(storage, "shortDate")
    override var longDate: String? by PatternValue(storage, "longDate")
    override var shortTime: String? by PatternValue(storage, "shortTime")
    override var longTime: String? by PatternValue(storage, "longTime")
    override var fullDate: String? by PatternValue(storage, "fullDate")
    override var fullTime: String? by PatternValue(storage, "fullTime")
    override var mediumDate: String? by PatternValue(storage, "mediumDate")
    override var dateAndTimeSeparator: String? by PatternValue(storage, "dateAndTimeSeparator")

    /**
     * A missing key and a stored empty string both read as null. Writing null removes the key,
     * while writing "" stores it but still reads back as null. Each delegate instance is bound to
     * one key, so two properties must never share a key string.
     */
    private class PatternValue(private val storage: PersistentStorage, private val key: String) {
        operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): String? =
            storage.get(key, "").ifEmpty { null }

        operator fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: String?) {
            if (value == null) storage.remove(key) else storage.put(key, value)
        }
    }
}
