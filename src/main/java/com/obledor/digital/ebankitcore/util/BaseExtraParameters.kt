package com.obledor.digital.ebankitcore.util

/**
 * Base class for managing extra parameters.
 * This open class provides utility methods to handle and add parameters to a map,
 * and includes a constant for specifying device information keys.
 *
 * @constructor Creates an instance of [BaseExtraParameters].
 */
open class BaseExtraParameters {

    /**
     * Adds a key-value pair to the provided [HashMap] if both the key and value are not null or empty.
     *
     * @param params The [HashMap] to which the key-value pair will be added.
     * @param key The key to be added. Ignored if null or empty.
     * @param value The value corresponding to the key. Ignored if null or empty.
     */
    fun addValidValues(
        params: HashMap<String, String>,
        key: String?,
        value: String?
    ) {
        // A skipped pair leaves any earlier entry untouched; a valid pair replaces an existing
        // value under the same key.
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            params[key] = value
        }
    }

    companion object {
        /**
         * The key constant for device information.
         * This constant is used as a key in parameter maps to indicate device-related information.
         */
        const val DEVICE_INFO_KEY = "X-DeviceInfo"
    }
}
