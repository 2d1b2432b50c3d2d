package com.obledor.digital.ebankitcore.datastore.local.privacyMode

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * Whether balances are hidden, kept in [storage]; off until the user turns it on.
 */
class PrivacyModeStore(private val storage: PersistentStorage) : PrivacyModeStorage {
    override var isPrivacyModeActive: Boolean
        get() = storage.get("isPrivacyModeActive", false)
        set(value) = storage.put("isPrivacyModeActive", value)
}
