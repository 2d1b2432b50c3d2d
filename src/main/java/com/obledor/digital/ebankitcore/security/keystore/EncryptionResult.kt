package com.obledor.digital.ebankitcore.security.keystore

/**
 * What AppKeyStore.encrypt produces and decrypt takes back: the Base64 cipher text and, for
 * ciphers that use one, the Base64 initialisation vector.
 */
data class EncryptionResult(
    val encryptedData: String,
    val iv: String? = null
)
