/*
 * Contract for keystore operations addressed by a KeyStoreType: creating, checking and deleting
 * keys, encrypting and decrypting strings, and giving out signatures, key pairs and keys.
 */
package com.obledor.digital.ebankitcore.security.keystore

import java.security.Key
import java.security.KeyPair
import java.security.Signature

interface AppKeyStore {
    fun createKey(keyStoreType: KeyStoreType)

    fun checkKeyExistence(keyStoreType: KeyStoreType): Boolean

    fun deleteKey(keyStoreType: KeyStoreType)

    fun encrypt(data: String, keyType: KeyStoreType): EncryptionResult

    /**
     * Accepts an EncryptionResult, the type that encrypt returns, and gives back the plain string.
     */
    fun decrypt(
        keyPreferencesResult: EncryptionResult,
        keyType: KeyStoreType
    ): String

    fun validateBiometricKey(keyType: KeyStoreType): Boolean

    fun getSignature(keyStoreType: KeyStoreType): KeyResult<Signature>

    fun getKeyPair(keyType: KeyStoreType): KeyPair

    fun getKey(keyStoreType: KeyStoreType): Key
}
