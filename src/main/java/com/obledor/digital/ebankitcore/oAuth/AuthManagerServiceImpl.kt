/*
 * Implements AuthManagerService on AppAuth. Each request goes through startManager and withManager
 * to the private or public AuthStateManager; None has no manager and simply reports success.
 * Answers always come back through the listener the caller passed in. The user's AuthState is kept
 * in authStatePersistence in up to three forms: as privateAuthState, as a PIN-protected
 * "salt:iv:data" string, and as data and iv under the key store's biometric key. The two
 * validateAuthentication overloads and the PIN path of performTokenRequest unlock one stored copy,
 * make it the private state and run validateToken. The save, encrypt, delete and clean methods
 * write or remove those copies.
 */
package com.obledor.digital.ebankitcore.oAuth

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.auth0.jwt.JWT
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorCodeConstants
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.BIOMETRIC_KEY_ALIAS
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.SCOPE_DELIMITERS
import com.obledor.digital.ebankitcore.oAuth.helpers.AuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthCallbackActivity
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthData
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthRequestType
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.UpdateCurrentAuthStateListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.ValidateAuthenticationActionsListener
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformCpAuthorizationRequestInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformTokenRequestInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.StartAuthManagerInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.ValidateTokenInput
import com.obledor.digital.ebankitcore.R
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicConstants
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicConstants.SEPARATOR
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicKeyUtils
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.ErrorCode
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.BiometricsProtectionKeyDecryptor
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import com.obledor.digital.ebankitcore.util.logger.Logger
import java.security.Key
import java.security.PrivateKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import net.openid.appauth.AuthState
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * The sign-in engine on AppAuth. The app's public token comes from the client credentials grant;
 * the user's private token from the browser sign-in (or, when the API login is used, from the
 * tokens it hands over), and is refreshed as needed. The user's AuthState can be kept protected by
 * the PIN (AES/GCM with a key derived from the PIN), so a later PIN login unlocks and refreshes it, and, with
 * biometric login on, by the key store's biometric key, which a biometric login unlocks.
 */
class AuthManagerServiceImpl(
    private val context: Context,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val coreConfigurations: CoreConfigurations,
    private val appKeyStore: AppKeyStore
) : AuthManagerService {

    /**
     * Null when no service configuration is stored or its discovery document has no user info
     * endpoint.
     */
    override val userInfoEndpoint: String?
        get() = coreModuleDataStore.authStatePersistence.authStateServiceConfiguration
            ?.discoveryDoc?.userinfoEndpoint?.toString()

    /**
     * Only starts or reuses the manager; the listener in the input receives the manager or the
     * error.
     */
    override fun startAuthManager(startAuthManagerInput: StartAuthManagerInput) {
        startManager(startAuthManagerInput.authenticationType, startAuthManagerInput.startAuthStateListener)
    }

    override fun validateToken(
        fragmentActivity: FragmentActivity?,
        validateTokenInput: ValidateTokenInput,
        isAuthentication: Boolean
    ) {
        // The same listener receives both a failure to start the manager and the result of the
        // validation.
        val listener = validateTokenInput.oAuthRequestResultListener
        withManager(validateTokenInput.authenticationType, listener) { manager ->
            // The manager answers the listener set on it last, and the services call from several IO threads:
            // one call at a time, so a fresh token's answer reaches its own caller.
            synchronized(manager) {
                // Marks the current state as needing a refresh before validation. When the manager
                // has no current state, nothing is marked and validation goes ahead as is.
                if (validateTokenInput.isToRefreshToken) manager.current?.needsTokenRefresh = true
                manager.validateAndRefreshToken(listener, isAuthentication)
            }
        }
    }

    override fun performTokenRequest(performTokenRequestInput: PerformTokenRequestInput) {
        val listener = performTokenRequestInput.oAuthRequestResultListener
        // Public asks the server for the app token, Private either unlocks the PIN copy or starts
        // the sign-in activity, and None answers at once.
        when (performTokenRequestInput.authenticationType) {
            // The listener is set on the manager before the request, because the manager answers
            // the listener it was given last.
            AuthenticationType.Public -> withManager(AuthenticationType.Public, listener) { manager ->
                manager.requestResultListener = listener
                (manager as PublicAuthStateManager).requestPublicAuthToken()
            }
            AuthenticationType.Private -> {
                val pin = performTokenRequestInput.pin
                // A PIN means the stored PIN-protected state is unlocked locally and refreshed,
                // and no sign-in screen is shown.
                if (pin != null) {
                    unlockWithPin(performTokenRequestInput.username, pin, listener)
                } else {
                    withManager(AuthenticationType.Private, listener) { manager ->
                        manager.requestResultListener = listener
                        // OAuthCallbackActivity carries out the sign-in. Its result reaches the
                        // listener set on the manager just above.
                        launchCallbackActivity(OAuthRequestType.IoCoroutine, OAuthData())
                    }
                }
            }
            // There is no token to get, so the caller's username comes straight back with a null
            // token.
            AuthenticationType.None -> listener.onSuccess(performTokenRequestInput.username, null)
        }
    }

    override fun performCpAuthorizationRequest(performCpAuthorizationRequestInput: PerformCpAuthorizationRequestInput) {
        val listener = performCpAuthorizationRequestInput.oAuthRequestResultListener
        // The scopes are joined with SCOPE_DELIMITERS between each pair, so a list of two scopes
        // becomes one string holding a single delimiter.
        withManager(performCpAuthorizationRequestInput.authenticationType, listener) { manager ->
            manager.callCpAuthorizationRequest(
                performCpAuthorizationRequestInput.username,
                performCpAuthorizationRequestInput.contractId,
                performCpAuthorizationRequestInput.interactionId,
                listener,
                coreConfigurations.oAuthConfigurations.userScopes.joinToString(SCOPE_DELIMITERS)
            )
        }
    }

    override fun validateAuthentication(
        username: String,
        fragmentActivity: FragmentActivity,
        validateAuthenticationActionsListener: ValidateAuthenticationActionsListener,
        isAuthentication: Boolean
    ) {
        // The state kept under the biometric key (see saveBiometricProtectedState): its AES key is wrapped by a key
        // store key that only the user's biometric unlocks; the decryptor shows the prompt when the key store asks for it.
        val stored = coreModuleDataStore.authStatePersistence.userBiometricProtectedAuthState.split(SEPARATOR)
        // The same alias is used when saveBiometricProtectedState encrypts the state, so both
        // paths address one key store key.
        val keyType = DynamicKeyUtils.getRsaEncryptionKey(BIOMETRIC_KEY_ALIAS)
        // The stored value must split into exactly two parts: the data at index 0 and the iv at
        // index 1.
        if (stored.size != 2 || !appKeyStore.validateBiometricKey(keyType)) {
            // Nothing kept, or a new enrolment invalidated the key: the biometrics changed, the user signs in again.
            validateAuthenticationActionsListener.onError(
                ErrorObj("Biometric authentication is not available", ErrorCode.INVALID_BIOMETRIC.toString()),
                "Biometric authentication is not available"
            )
            return
        }
        // The prompt's title and negative button text come from the app's string resources.
        BiometricsProtectionKeyDecryptor(
            coreConfigurations, coreModuleDataStore, appKeyStore,
            context.getString(R.string.pinAndBiometrics_signInTitle), context.getString(R.string.pinAndBiometrics_signInNegativeButton)
        ).unwrapAesKey(fragmentActivity, appKeyStore.getKey(keyType) as PrivateKey, object : BiometricsProtectionKeyDecryptor.GetAesKeyListener {
            override fun onAuthorizedSuccess(aesKey: Key) {
                // A wrong key, bad Base64, a failed GCM tag check or unreadable JSON all end as
                // null here.
                val state = try {
                    val cipher = Cipher.getInstance(PIN_CIPHER)
                    // The iv comes from the second stored part, and the tag length must match the
                    // one the key store used to encrypt.
                    cipher.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(DynamicConstants.GCM_TAG_LENGTH, Base64.decode(stored[1], Base64.NO_WRAP)))
                    AuthState.jsonDeserialize(String(cipher.doFinal(Base64.decode(stored[0], Base64.NO_WRAP))))
                } catch (e: Exception) {
                    null
                }
                if (state == null) {
                    // A state that cannot be read is reported through the same error path as a
                    // failed biometric prompt, with the UNAUTHORIZED code.
                    onAuthorizedError(ErrorCode.UNAUTHORIZED, context.getString(R.string.authenticationEncryption_authenticationFailed))
                    return
                }
                // The unlocked state becomes the private state before validateToken, which then
                // forces a refresh and answers the same listener.
                coreModuleDataStore.authStatePersistence.privateAuthState = state
                validateToken(
                    validateTokenInput = ValidateTokenInput(AuthenticationType.Private, validateAuthenticationActionsListener, isToRefreshToken = true),
                    isAuthentication = isAuthentication
                )
            }

            // When the prompt gives no message, the ErrorObj gets an empty message and the
            // listener gets a null one.
            override fun onAuthorizedError(errorCode: Int, errString: CharSequence?) =
                validateAuthenticationActionsListener.onError(ErrorObj(errString?.toString().orEmpty(), errorCode.toString()), errString?.toString())
        })
    }

    override fun validateAuthentication(
        username: String,
        pin: String,
        validateAuthenticationActionsListener: ValidateAuthenticationActionsListener,
        isAuthentication: Boolean
    ) {
        // Null both when no PIN copy is stored and when the PIN does not open it, so the two cases
        // give the same error.
        val state = decryptWithPin(coreModuleDataStore.authStatePersistence.userPinProtectedAuthState, pin)
        if (state == null) {
            validateAuthenticationActionsListener.onError(
                ErrorObj("Invalid PIN", INVALID_PIN),
                "Invalid PIN"
            )
            return
        }
        // The PIN is kept only after it has opened the stored state.
        coreModuleDataStore.userInformation.pinValue = pin
        coreModuleDataStore.authStatePersistence.privateAuthState = state
        // Unlike the biometric path, no refresh is forced here.
        validateToken(
            validateTokenInput = ValidateTokenInput(
                AuthenticationType.Private,
                object : OAuthRequestResultListener {
                    override fun onSuccess(username: String?, token: String?) =
                        validateAuthenticationActionsListener.onSuccess(username, token)

                    // A failed validation is not passed on as an error. It asks the listener for a
                    // new authentication, handing over this service, the PIN and the error code so
                    // the caller can retry.
                    override fun onError(errorObj: ErrorObj?, errorMessage: String?) =
                        validateAuthenticationActionsListener.requestNewAuthentication(
                            username, this@AuthManagerServiceImpl, pin, errorObj?.errorCode
                        )
                }
            ),
            isAuthentication = isAuthentication
        )
    }

    override fun checkAndSavePinEncryptedAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput): Boolean {
        // Falls back to the stored private state when the input carries none.
        val state = saveCurrentAuthStateInput.authState ?: coreModuleDataStore.authStatePersistence.privateAuthState
        val pin = saveCurrentAuthStateInput.pin
        // Returns false, without touching anything stored, when there is no state, the PIN is null
        // or empty, or encryption fails.
        if (state == null || pin.isNullOrEmpty()) return false
        val encrypted = encryptWithPin(state, pin) ?: return false
        // Each call uses a fresh salt and iv, so the stored string differs on every save even for
        // the same state and PIN.
        coreModuleDataStore.authStatePersistence.userPinProtectedAuthState = encrypted
        coreModuleDataStore.userInformation.pinValue = pin
        // The PIN is marked active only after its copy is written. saveCurrentAuthState relies on
        // this flag to keep the copy current.
        coreModuleDataStore.userInformation.hasPinActive = true
        return true
    }

    override fun saveCurrentAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput) {
        val state = saveCurrentAuthStateInput.authState
        when (saveCurrentAuthStateInput.authenticationType) {
            AuthenticationType.Private -> {
                // A null state clears privateAuthState but leaves the PIN and biometric copies in
                // place.
                coreModuleDataStore.authStatePersistence.privateAuthState = state
                if (state != null) saveBiometricProtectedState(state)
                // The PIN copy is rewritten only when a PIN is already active and a non-empty PIN
                // comes with the input. If encryption fails, the previous copy stays.
                if (state != null && coreModuleDataStore.userInformation.hasPinActive) {
                    saveCurrentAuthStateInput.pin?.takeIf { it.isNotEmpty() }?.let { pin ->
                        encryptWithPin(state, pin)?.let {
                            coreModuleDataStore.authStatePersistence.userPinProtectedAuthState = it
                        }
                    }
                }
            }
            // A null state here clears the stored public state.
            AuthenticationType.Public -> coreModuleDataStore.authStatePersistence.publicAuthState = state
            AuthenticationType.None -> Unit
        }
    }

    /**
     * Writes both protected copies. The PIN step's result is ignored, so the biometric copy is
     * still written when the PIN is missing.
     */
    override fun encryptCurrentAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput) {
        checkAndSavePinEncryptedAuthState(saveCurrentAuthStateInput)
        (saveCurrentAuthStateInput.authState ?: coreModuleDataStore.authStatePersistence.privateAuthState)?.let { saveBiometricProtectedState(it) }
    }

    /**
     * With biometric login on, the state is also kept encrypted under the biometric key of the key store
     * (AppKeyStore: a fresh AES key, wrapped by the key's public half, which needs no authentication): "data->iv".
     */
    private fun saveBiometricProtectedState(state: AuthState) {
        // Without biometric login, no biometric copy is written, and any older copy is left as it
        // is.
        if (!coreModuleDataStore.userInformation.isBiometricEnabled) return
        try {
            val encrypted = appKeyStore.encrypt(state.jsonSerializeString(), DynamicKeyUtils.getRsaEncryptionKey(BIOMETRIC_KEY_ALIAS))
            // The data comes first and the iv second, in the order validateAuthentication reads
            // them back.
            coreModuleDataStore.authStatePersistence.userBiometricProtectedAuthState = encrypted.encryptedData + SEPARATOR + encrypted.iv
        } catch (e: Exception) {
            // Only logged, so the previous biometric copy, if any, stays stored.
            Logger.error(TAG, "Unable to protect the auth state with biometrics")
        }
    }

    override fun updateAuthStateWithTokens(
        authenticationType: AuthenticationType,
        refreshToken: String,
        accessToken: String,
        idToken: String,
        updateCurrentAuthStateListener: UpdateCurrentAuthStateListener?
    ) {
        // The manager is started first so the new state can replace its current one.
        startManager(authenticationType, object : StartAuthStateListener {
            override fun onSuccess(authStateManager: AuthStateManager?) {
                val configuration = coreModuleDataStore.authStatePersistence.authStateServiceConfiguration
                // An AuthState cannot be built without the service configuration, so this case is
                // reported to the listener.
                if (authStateManager == null || configuration == null) {
                    updateCurrentAuthStateListener?.onError(
                        ErrorObj("Is necessary define serviceConfiguration to use oauth", ErrorCodeConstants.NecessaryConfigsMissing),
                        "serviceConfiguration"
                    )
                    return
                }
                // A login step that signs nobody in yet (the API login's intermediate steps) brings no tokens.
                if (accessToken.isEmpty() && refreshToken.isEmpty()) {
                    updateCurrentAuthStateListener?.onSuccess()
                    return
                }
                // AppAuth's TokenResponse is built from a TokenRequest, so a refresh-token request
                // is made only to carry the configuration, client id and refresh token. It is
                // never sent.
                val request = TokenRequest.Builder(configuration, coreConfigurations.oAuthConfigurations.clientId)
                    .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                    .setRefreshToken(refreshToken)
                    .build()
                // An empty id token is set as null. The expiry is read from the access token, and
                // it is null when that token is not a JWT.
                val response = TokenResponse.Builder(request)
                    .setTokenType(TokenResponse.TOKEN_TYPE_BEARER)
                    .setAccessToken(accessToken)
                    .setRefreshToken(refreshToken)
                    .setIdToken(idToken.ifEmpty { null })
                    .setAccessTokenExpirationTime(expirationOf(accessToken))
                    .build()
                val state = AuthState(configuration)
                // A null exception makes update treat the response as a successful token answer.
                state.update(response, null)
                authStateManager.replace(state)
                updateCurrentAuthStateListener?.onSuccess()
            }

            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                updateCurrentAuthStateListener?.onError(errorObj, errorMessage)
            }
        })
    }

    /**
     * After this the biometric path of validateAuthentication finds no stored copy and reports
     * INVALID_BIOMETRIC.
     */
    override fun deleteBiometricInfo() {
        coreModuleDataStore.authStatePersistence.userBiometricProtectedAuthState = ""
        coreModuleDataStore.encryptionStore.deleteKey(BIOMETRIC_KEY_ALIAS)
        coreModuleDataStore.userInformation.isBiometricEnabled = false
    }

    override fun deletePinInfo() {
        coreModuleDataStore.authStatePersistence.userPinProtectedAuthState = ""
        // After this hasPinActive is false, so saveCurrentAuthState stops rewriting the PIN copy.
        coreModuleDataStore.userInformation.pinValue = null
        coreModuleDataStore.userInformation.hasPinActive = false
    }

    override fun cleanUserData() {
        coreModuleDataStore.authStatePersistence.privateAuthState = null
        // The private manager instance is reset so the next start does not reuse the signed-out
        // user's manager.
        PrivateAuthStateManager.resetInstance()
        // Both protected copies, their PIN and the biometric key are removed, so neither PIN nor
        // biometric login can unlock the old state.
        deleteBiometricInfo()
        deletePinInfo()
        coreModuleDataStore.cookieStore.clear()
        with(coreModuleDataStore.userInformation) {
            username = null
            customerName = null
            customerId = null
            ownerUserInfo = null
            ownerUserProfile = null
            contractsList = emptyList()
            customerPicture = null
            pinInvalidAttempts = null
        }
        with(coreModuleDataStore.sessionManagerStore) {
            // The session is marked logged out and its details as cleaned.
            interactionId = ""
            isLoggedIn = false
            loginDetailsCleaned = true
        }
    }

    override fun recoverCredentials(endpoint: String) {
        // Opens the given endpoint through the callback activity as a web request, with no manager
        // involved.
        launchCallbackActivity(OAuthRequestType.Web, OAuthData(endpoint))
    }

    /**
     * Starts (or reuses) the manager of [authenticationType]; None has no manager.
     */
    private fun startManager(authenticationType: AuthenticationType, listener: StartAuthStateListener) {
        // Private and Public report to the listener when their manager is ready. None answers at
        // once with no manager.
        when (authenticationType) {
            AuthenticationType.Private ->
                PrivateAuthStateManager.start(context, coreModuleDataStore, coreConfigurations, this, listener)
            AuthenticationType.Public ->
                PublicAuthStateManager.start(context, coreModuleDataStore, coreConfigurations, this, listener)
            AuthenticationType.None -> listener.onSuccess(null)
        }
    }

    private fun withManager(
        authenticationType: AuthenticationType,
        listener: OAuthRequestResultListener,
        action: (AuthStateManager) -> Unit
    ) {
        startManager(authenticationType, object : StartAuthStateListener {
            override fun onSuccess(authStateManager: AuthStateManager?) {
                // A null manager, as with None, counts as success with no username and no token,
                // and the action is skipped.
                if (authStateManager == null) listener.onSuccess(null, null) else action(authStateManager)
            }

            override fun onError(errorObj: ErrorObj?, errorMessage: String?) =
                listener.onError(errorObj, errorMessage)
        })
    }

    private fun unlockWithPin(username: String?, pin: String, listener: OAuthRequestResultListener) {
        // The same PIN unlock as validateAuthentication, but every outcome goes to the plain
        // result listener.
        val state = decryptWithPin(coreModuleDataStore.authStatePersistence.userPinProtectedAuthState, pin)
        if (state == null) {
            listener.onError(ErrorObj("Invalid PIN", INVALID_PIN), "Invalid PIN")
            return
        }
        coreModuleDataStore.userInformation.pinValue = pin
        coreModuleDataStore.authStatePersistence.privateAuthState = state
        validateToken(
            validateTokenInput = ValidateTokenInput(
                AuthenticationType.Private,
                object : OAuthRequestResultListener {
                    // Reports the username passed to performTokenRequest, not the one
                    // validateToken returns.
                    override fun onSuccess(username2: String?, token: String?) = listener.onSuccess(username, token)
                    override fun onError(errorObj: ErrorObj?, errorMessage: String?) = listener.onError(errorObj, errorMessage)
                },
                isToRefreshToken = true
            ),
            isAuthentication = true
        )
    }

    /**
     * Passes the data and request type as extras under these two keys.
     */
    private fun launchCallbackActivity(requestType: OAuthRequestType, oAuthData: OAuthData) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context used here need not be an Activity.
        context.startActivity(
            Intent(context, OAuthCallbackActivity::class.java)
                .putExtra("OAUTH_DATA_TAG", oAuthData)
                .putExtra("requestType", requestType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun expirationOf(accessToken: String): Long? =
        try {
            // Converts the JWT exp claim to milliseconds. For example, exp 1000 s gives 1000000
            // ms.
            JWT.decode(accessToken).expiresAt?.time
        } catch (e: Exception) {
            // A token that does not decode as a JWT, or has no exp, gives no expiry time.
            null
        }

    private fun pinKey(pin: String, salt: ByteArray): SecretKeySpec {
        // PBKDF2 runs for PIN_KEY_ITERATIONS rounds and yields 256 bits, an AES-256 key. The same
        // PIN and salt always give the same key, which is why the salt is stored with the data.
        val spec = PBEKeySpec(pin.toCharArray(), salt, PIN_KEY_ITERATIONS, 256)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(bytes, "AES")
    }

    /**
     * "salt:iv:cipher text", each Base64.
     */
    private fun encryptWithPin(state: AuthState, pin: String): String? =
        try {
            val random = SecureRandom()
            // 16 random bytes of salt and a 12-byte GCM iv are drawn fresh for every encryption.
            val salt = ByteArray(16).also { random.nextBytes(it) }
            val iv = ByteArray(12).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(PIN_CIPHER)
            // The 128-bit tag is what makes a wrong PIN fail at decryption rather than yield
            // garbage.
            cipher.init(Cipher.ENCRYPT_MODE, pinKey(pin, salt), GCMParameterSpec(128, iv))
            val data = cipher.doFinal(state.jsonSerializeString().toByteArray())
            // Standard Base64 never produces ':', so decryptWithPin can split on it and get
            // exactly three parts.
            listOf(salt, iv, data).joinToString(":") { Base64.encodeToString(it, Base64.NO_WRAP) }
        } catch (e: Exception) {
            // Only logged. Callers treat null as "nothing written".
            Logger.error(TAG, "Unable to protect the auth state")
            null
        }

    /**
     * Null when nothing is stored or the PIN does not open it.
     */
    private fun decryptWithPin(protectedState: String, pin: String): AuthState? {
        val parts = protectedState.split(":")
        // Anything that does not split into exactly salt, iv and data is treated as nothing
        // stored.
        if (parts.size != 3) return null
        return try {
            val (salt, iv, data) = parts.map { Base64.decode(it, Base64.NO_WRAP) }
            val cipher = Cipher.getInstance(PIN_CIPHER)
            // The key is rebuilt from the PIN and the stored salt. With a wrong PIN the GCM tag
            // check fails in doFinal and the catch returns null.
            cipher.init(Cipher.DECRYPT_MODE, pinKey(pin, salt), GCMParameterSpec(128, iv))
            AuthState.jsonDeserialize(String(cipher.doFinal(data)))
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val TAG = "AuthManagerService"
        /**
         * The same transformation is used by the PIN copy and by the biometric copy's decryption.
         */
        const val PIN_CIPHER = "AES/GCM/NoPadding"
        const val PIN_KEY_ITERATIONS = 10000
        /** A PIN that does not unlock the stored token leaves it invalid; the login screens count these. */
        const val INVALID_PIN = "OAuthTokenInvalid"
    }
}
