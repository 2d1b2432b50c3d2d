/*
 * Supplies the default encryption key from the native ndkCore library, loaded on each
 * instantiation.
 */
package com.obledor.digital.ebankitcore.configurations.core

class CoreDefaultValues {

    init {
        // Throws UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("ndkCore")
    }

    private external fun getEncryptionKey(): String

    fun getDefaultEncryptionKey(): String {
        return getEncryptionKey()
    }
}
