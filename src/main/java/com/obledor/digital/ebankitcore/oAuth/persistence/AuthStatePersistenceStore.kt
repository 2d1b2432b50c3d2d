/*
 * Stores the public and private AppAuth states and the two protected auth-state strings under
 * fixed keys of a PersistentStorage, with no copy kept here, so each property access goes to
 * storage. An AuthState getter deserialises anew on every read, so a change to the returned object
 * is stored only once it is assigned back.
 */
package com.obledor.digital.ebankitcore.oAuth.persistence

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Keeps the auth states as AppAuth's JSON in [storage]; the AppAuth service and its discovered
 * configuration live only as long as the process, so each run discovers the identity server anew.
 */
class AuthStatePersistenceStore(private val storage: PersistentStorage) : AuthStatePersistence {

    override var publicAuthState: AuthState?
        get() = read(PUBLIC_AUTH_STATE)
        set(value) = write(PUBLIC_AUTH_STATE, value)

    override var privateAuthState: AuthState?
        get() = read(PRIVATE_AUTH_STATE)
        set(value) = write(PRIVATE_AUTH_STATE, value)

    override var userBiometricProtectedAuthState: String
        get() = storage.get(BIOMETRIC_AUTH_STATE, "")
        set(value) = storage.put(BIOMETRIC_AUTH_STATE, value)

    override var userPinProtectedAuthState: String
        get() = storage.get(PIN_AUTH_STATE, "")
        set(value) = storage.put(PIN_AUTH_STATE, value)

    override var authStateService: AuthorizationService? = null

    override var authStateServiceConfiguration: AuthorizationServiceConfiguration? = null

    /**
     * An absent or empty entry gives null without parsing, and JSON that AppAuth cannot
     * deserialise also gives null, so a corrupt entry reads as missing but stays in storage until
     * the next write.
     */
    private fun read(key: String): AuthState? =
        storage.get(key, "").takeIf { it.isNotEmpty() }?.let {
            try {
                AuthState.jsonDeserialize(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Null removes the key instead of storing empty text.
     */
    private fun write(key: String, state: AuthState?) {
        if (state == null) storage.remove(key) else storage.put(key, state.jsonSerializeString())
    }

    private companion object {
        const val PUBLIC_AUTH_STATE = "publicAuthState"
        const val PRIVATE_AUTH_STATE = "privateAuthState"
        const val BIOMETRIC_AUTH_STATE = "userBiometricProtectedAuthState"
        const val PIN_AUTH_STATE = "userPinProtectedAuthState"
    }
}
