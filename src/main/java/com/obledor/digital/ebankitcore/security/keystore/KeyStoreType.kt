package com.obledor.digital.ebankitcore.security.keystore

/**
 * Describes a key of the Android keystore: its alias, whether using it needs the user to
 * authenticate (biometrics) and what it is for.
 */
sealed class KeyStoreType {

    class KeyStoreConfig(
        val alias: String,
        val isAuthorizationRequired: Boolean,
        val keyUsage: KeyUsage
    ) : KeyStoreType()

    enum class KeyUsage {
        RSA_ENCRYPTION
    }
}
