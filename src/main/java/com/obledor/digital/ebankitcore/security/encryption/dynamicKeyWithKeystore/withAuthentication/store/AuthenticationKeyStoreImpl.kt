/*
 * Keeps all wrapped keys as one map under a single storage key. addKey and deleteKey read the
 * whole map, change the copy and write it all back.
 */
package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.store

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import java.util.HashMap

/**
 * Keeps the wrapped keys by name in [storage].
 */
class AuthenticationKeyStoreImpl(private val storage: PersistentStorage) : AuthenticationKeyStore {

    /**
     * Null values are dropped on writing, so addKey(key, null) leaves the key absent.
     */
    override var keysSaved: HashMap<String, String?>
        get() = HashMap(storage.getMap(KEYS))
        set(value) = storage.put(KEYS, HashMap(value.filterValues { it != null }.mapValues { it.value!! }))

    override fun addKey(key: String, value: String?) {
        keysSaved = keysSaved.apply { put(key, value) }
    }

    override fun deleteKey(key: String) {
        keysSaved = keysSaved.apply { remove(key) }
    }

    private companion object {
        const val KEYS = "authenticationKeys"
    }
}
