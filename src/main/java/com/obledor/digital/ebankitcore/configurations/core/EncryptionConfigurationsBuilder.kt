/*
 * Gathers an encryption key through a DSL lambda and wraps it in an EncryptionConfigurations when
 * build is called.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
class EncryptionConfigurationsBuilder {
    private var encryptionKey: String = ""

    /**
     * Sets the encryption key.
     */
    fun encryptionKey(lambda: () -> String) {
        // The lambda runs right away, and a later call overwrites the earlier key.
        this.encryptionKey = lambda.invoke()
    }

    fun build(): EncryptionConfigurations =
        EncryptionConfigurations(encryptionKey)
}
