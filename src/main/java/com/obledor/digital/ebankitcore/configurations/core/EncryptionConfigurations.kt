package com.obledor.digital.ebankitcore.configurations.core

/**
 * Data class that holds encryption configuration settings.
 *
 * @property encryptionKey The encryption key.
 */
data class EncryptionConfigurations(
    var encryptionKey: String,
)
