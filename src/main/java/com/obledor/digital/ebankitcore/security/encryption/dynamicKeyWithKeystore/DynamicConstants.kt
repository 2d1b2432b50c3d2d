/*
 * Holds the fixed names and sizes for the RSA and AES ciphers, for PBKDF2 key derivation, and the
 * separator string.
 */
package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore

/**
 * Constants related with the encryption process
 */
object DynamicConstants {
    const val SEPARATOR = "->"
    /**
     * Algorithm, mode and padding joined in the form that Cipher.getInstance accepts.
     */
    const val CIPHER_RSA = "RSA/ECB/PKCS1Padding"
    const val CIPHER_CBC_PCKS7 = "AES/CBC/PKCS7Padding"
    const val ITERATION_COUNT = 1324
    const val KEY_LENGTH = 256
    @Deprecated("Use SHA256_ALGORITHM instead.")
    const val SHA1_ALGORITHM = "PBKDF2WithHmacSHA1"
    const val SHA256_ALGORITHM = "PBKDF2WithHmacSHA256"
    const val GCM_TAG_LENGTH = 128
    const val IV_LENGTH = 16
}
