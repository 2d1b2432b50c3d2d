package com.obledor.digital.ebankitcore.datastore.local.globalization

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * Whether the last globalization settings load has finished, kept in [storage].
 */
class GlobalizationServiceStatusStore(private val storage: PersistentStorage) : GlobalizationServiceStatusStorage {
    override var isGlobalizationServiceFinished: Boolean
        get() = storage.get("isGlobalizationServiceFinished", false)
        set(value) = storage.put("isGlobalizationServiceFinished", value)
}
