/*
 * Builds the keystore descriptor for an RSA encryption key under an alias, and deletes that key
 * along with the entry saved under the same alias in the module's encryption store. Deletion
 * reuses the descriptor builder, so both calls refer to the same key.
 */
package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import com.obledor.digital.ebankitcore.security.keystore.KeyStoreType

class DynamicKeyUtils {
    companion object {
        fun getRsaEncryptionKey(
            protectedKeyAlias: String,
            isAuthorizationRequired: Boolean = true
        ): KeyStoreType {
            return KeyStoreType.KeyStoreConfig(
                protectedKeyAlias,
                isAuthorizationRequired,
                KeyStoreType.KeyUsage.RSA_ENCRYPTION
            )
        }

        fun deleteRsaEncryptionKey(
            appKeyStore: AppKeyStore,
            coreModuleDataStore: CoreModuleDataStore,
            protectedKeyAlias: String,
            isAuthorizationRequired: Boolean = true
        ) {
            appKeyStore.deleteKey(getRsaEncryptionKey(protectedKeyAlias, isAuthorizationRequired))
            // Runs after the keystore delete, so if deleteKey throws, this stored entry stays in
            // place.
            coreModuleDataStore.encryptionStore.deleteKey(protectedKeyAlias)
        }
    }

}
