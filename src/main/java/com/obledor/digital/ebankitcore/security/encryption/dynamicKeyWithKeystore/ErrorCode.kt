package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore

/**
 * Constants representing the error codes of the key authentication.
 * **CANCELED**: the user has cancelled the authentication.
 * **INVALID_BIOMETRIC**: the biometric is not a predefined one.
 * **NOT_FOUND**: the key was not found.
 * **UNAUTHORIZED**: the user is not authenticated.
 */
object ErrorCode {
    /**
     * These share the errorCode Int with BiometricPrompt errors, so a receiver cannot tell the
     * source from the type alone.
     */
    const val CANCELED: Int = 0
    const val INVALID_BIOMETRIC: Int = 400
    const val NOT_FOUND: Int = 404
    const val UNAUTHORIZED: Int = 401
}
