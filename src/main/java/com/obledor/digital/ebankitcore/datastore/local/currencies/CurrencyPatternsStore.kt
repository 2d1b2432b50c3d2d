/*
 * Implements CurrencyPatterns by mapping each property onto
 * coreModuleDataStore.privatePersistentStorage under a key named after the property. Nothing is
 * cached: every get reads storage and every set writes through. Scalar values use get(key,
 * default) and put(key, value), while the spec list uses the typed overloads with a Gson
 * TypeToken.
 */
package com.obledor.digital.ebankitcore.datastore.local.currencies

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySpec
import com.google.gson.reflect.TypeToken

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class CurrencyPatternsStore(
    @JvmField val coreModuleDataStore: CoreModuleDataStore
): CurrencyPatterns {

    /**
     * Key strings are literals repeated in getter and setter; renaming only one side makes reads
     * return the default.
     */
    override var currencyCode: Boolean
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyCode", false)
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyCode", value)

    override var currencyCodeSeparator: String
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyCodeSeparator", " ")
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyCodeSeparator", value)

    override var currencyCodeToTheRight: Boolean
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyCodeToTheRight", true)
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyCodeToTheRight", value)

    /**
     * The default is recomputed from the current default locale on every read, so it follows
     * locale changes until a value is stored; with Locale.US it is 2.
     */
    override var currencyDecimalDigitsMaximum: Int
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyDecimalDigitsMaximum", NumberFormat.getCurrencyInstance(Locale.getDefault()).maximumFractionDigits)
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyDecimalDigitsMaximum", value)

    override var currencyDecimalDigitsMinimum: Int
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyDecimalDigitsMinimum", NumberFormat.getCurrencyInstance(Locale.getDefault()).minimumFractionDigits)
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyDecimalDigitsMinimum", value)

    /**
     * The locale separator is a char, turned into a String to match the stored type; with
     * Locale.GERMANY this default is "," and the group separator default is ".".
     */
    override var currencyDecimalSeparator: String
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyDecimalSeparator", DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator.toString())
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyDecimalSeparator", value)

    override var currencyGroupSeparator: String
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyGroupSeparator", DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator.toString())
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyGroupSeparator", value)

    override var currencyNegativePattern: String
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyNegativePattern", "")
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyNegativePattern", value)

    override var currencyPositivePattern: String
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyPositivePattern", "")
        set(value) = coreModuleDataStore.privatePersistentStorage.put("currencyPositivePattern", value)

    override var currencySpecList: List<CurrencySpec>
        get() {
            // An anonymous TypeToken subclass keeps List<CurrencySpec> at runtime despite erasure,
            // so Gson can rebuild CurrencySpec objects.
            val type = object : TypeToken<List<CurrencySpec>>() {}.type
            // The Elvis operator turns a null from storage into an empty list, so this getter
            // never returns null.
            return coreModuleDataStore.privatePersistentStorage.get("currencySpecList", type, emptyList<CurrencySpec>()) ?: emptyList()
        }
        set(value) {
            // The setter builds the same type as the getter so that stored lists read back with
            // matching element types.
            val type = object : TypeToken<List<CurrencySpec>>() {}.type
            coreModuleDataStore.privatePersistentStorage.put("currencySpecList", type, value)
        }

    override var currencySymbol: Boolean
        get() = coreModuleDataStore.privatePersistentStorage.get("currencySymbol", false)
        set(value) {
            coreModuleDataStore.privatePersistentStorage.put("currencySymbol", value)
        }

    override var currencyToTheRight: Boolean
        get() = coreModuleDataStore.privatePersistentStorage.get("currencyToTheRight", false)
        set(value) {
            coreModuleDataStore.privatePersistentStorage.put("currencyToTheRight", value)
        }
}
