package com.obledor.digital.ebankitcore.security.keystore

/**
 * A keystore object, or why it could not be had (for instance, the key was invalidated by a change
 * of the enrolled biometrics).
 */
sealed class KeyResult<out T> {
    class Success<out T>(val value: T) : KeyResult<T>()
    class Error(val exception: Exception) : KeyResult<Nothing>()
}
