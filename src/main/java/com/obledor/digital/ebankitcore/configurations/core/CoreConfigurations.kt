/*
 * Bundles the five configuration sections. loadDefaultValues must be called after construction for
 * an empty encryption key to receive the native default.
 */
package com.obledor.digital.ebankitcore.configurations.core

data class CoreConfigurations(
    val appConfigurations: AppConfigurations,
    val apiConfigurations: ApiConfigurations,
    val encryptionConfigurations: EncryptionConfigurations,
    val tamperingConfigurations: TamperingConfigurations,
    val oAuthConfigurations: OAuthConfigurations
) {
    fun loadDefaultValues() {
        val defaultValues = CoreDefaultValues()

        // Changes the EncryptionConfigurations object in place; a non-empty key is kept as is.
        encryptionConfigurations.encryptionKey =
            encryptionConfigurations.encryptionKey.ifEmpty {
                defaultValues.getDefaultEncryptionKey()
            }

    }
}
