/*
 * Keeps an AppAuth AuthState for one of three types and runs OpenID discovery, token refresh and a
 * custom-grant token request against it. Construction either reuses a persisted service
 * configuration or fetches the discovery document. In the fetch case, handleServiceConfiguration
 * stores the configuration, seeds an AuthState, builds the AuthorizationService and then notifies
 * the start listener. Reads go through current to coreModuleDataStore.authStatePersistence, while
 * writes go through replace to AuthManagerService.saveCurrentAuthState. Until a service is stored,
 * authorizationService is null: the refresh call then reports a missing value and the custom-grant
 * call does nothing.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.components.httpclient.SslClientFactory
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.getErrorCode
import com.obledor.digital.ebankitcore.framework.device.DeviceInfo
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.CONTRACT_ID
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.CP_AUTHORIZATION_GRANT_TYPE
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.INTERACTION_ID
import com.obledor.digital.ebankitcore.oAuth.AuthConstants.TOKEN
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.OAuthRequestHeaders
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Manages AuthState lifecycle for Private/Public flows.
 */
open class AuthStateManager(
    private val authStateType: AuthStateType,
    context: Context,
    private val coreModuleDataStore: CoreModuleDataStore,
    protected val coreConfigurations: CoreConfigurations,
    private val authManagerService: AuthManagerService,
    var startAuthStateManagerListener: StartAuthStateListener? = null,
    var requestResultListener: OAuthRequestResultListener? = null
) {

    /**
     * Read from persistence on every access, so it reflects whatever was stored last; INSTITUTION
     * has no state and always reads null.
     */
    val current: AuthState?
        get() = when (authStateType) {
            AuthStateType.PRIVATE -> coreModuleDataStore.authStatePersistence.privateAuthState
            AuthStateType.PUBLIC -> coreModuleDataStore.authStatePersistence.publicAuthState
            AuthStateType.INSTITUTION -> null
        }

    val authorizationService: AuthorizationService?
        get() = coreModuleDataStore.authStatePersistence.authStateService

    val authorizationServiceConfiguration: AuthorizationServiceConfiguration?
        get() = coreModuleDataStore.authStatePersistence.authStateServiceConfiguration

    /**
     * The wrapper is built on first use, in handleServiceConfiguration or openConnection.
     */
    private val contextWrapper = lazy { ContextWrapper(context) }

    /**
     * Read once at construction, with null turned into an empty string, so later changes to the
     * stored push token are not seen by this instance.
     */
    private val pushToken: String = coreModuleDataStore.deviceDetailsStore.pushToken.orEmpty()


    /**
     * With a saved configuration, an AuthState is seeded from it when none is stored, and the
     * start listener is told from inside the constructor, before the caller has the reference
     * back.
     */
    init {
        val savedConfig = coreModuleDataStore.authStatePersistence.authStateServiceConfiguration
        // Discovery also runs when a saved configuration exists but no listener was notified
        val notified = savedConfig?.let {
            if (current == null) {
                replace(AuthState(it))
            }
            startAuthStateManagerListener?.onSuccess(this)
        }
        if (notified == null) {
            // The fetch is asynchronous, and its result arrives in handleServiceConfiguration.
            discoverServiceConfiguration()
        }
    }

    private fun discoverServiceConfiguration() {
        // Two path segments are appended to the identity base URL, so a base ending in /auth
        // yields /auth/.well-known/openid-configuration.
        val discoveryUrl = Uri.parse(coreConfigurations.oAuthConfigurations.identityBaseUrl)
            .buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration")
            .build()

        // Both the callback and the connection builder are bound to this instance, so the HTTPS
        // setup in openConnection also applies to the discovery fetch.
        AuthorizationServiceConfiguration.fetchFromUrl(
            discoveryUrl,
            ::handleServiceConfiguration,
            ::openConnection)
    }

    fun setAuthorizationService(authService: AuthorizationService) {
        coreModuleDataStore.authStatePersistence.authStateService = authService
    }

    /**
     * Replaces the current AuthState with the given one.
     * Persists the state appropriately based on authStateType.
     */
    fun replace(state: AuthState?): AuthState? {
        // A null state is not saved, and null is returned. Otherwise the same instance is handed
        // to saveCurrentAuthState and returned: PRIVATE passes the stored PIN value, PUBLIC passes
        // none, and INSTITUTION skips saving but still returns the state.
        state?.let {
            when (authStateType) {
                AuthStateType.PRIVATE -> {
                    authManagerService.saveCurrentAuthState(
                        SaveCurrentAuthStateInput(
                            it,
                            AuthenticationType.Private,
                            coreModuleDataStore.userInformation.pinValue
                            )
                    )
                }

                AuthStateType.PUBLIC -> {
                    authManagerService.saveCurrentAuthState(
                        SaveCurrentAuthStateInput(
                            it,
                            AuthenticationType.Public
                        )
                    )
                }

                AuthStateType.INSTITUTION -> {
                    // Nothing is persisted for this type.
                }
            }
            return it
        } ?: return null
    }

    /**
     * Updates the current AuthState after authorization response.
     */
    @Suppress("UNUSED")
    fun updateAfterAuthorization(response: AuthorizationResponse?, ex: AuthorizationException?): AuthState? {
        // When current is null, update is skipped and replace(null) returns null without saving
        // anything.
        val state = current
        state?.update(response, ex)
        return replace(state)
    }

    /**
     * Updates the current AuthState after token response.
     */
    @Suppress("UNUSED")
    fun updateAfterTokenResponse(response: TokenResponse?, ex: AuthorizationException?): AuthState? {
        // Same flow as updateAfterAuthorization, fed with a token response instead.
        val state = current
        state?.update(response, ex)
        return replace(state)
    }

    /**
     * Performs a CP authorization token request based on the current AuthState.
     */
    open fun callCpAuthorizationRequest(
        username: String?,
        contractId: Int,
        interactionId: String,
        oAuthRequestResultListener: OAuthRequestResultListener,
        scopeValue: String
    ) {
        // A missing state or configuration ends the call without notifying the listener, and the
        // same happens when authorizationService is null below.
        val currentAuthState = current ?: return
        val serviceConfig = currentAuthState.authorizationServiceConfiguration ?: return

        // The custom grant sends the current access token, the interaction id and the contract id
        // as extra form parameters; contractId 42 is sent as the string "42".
        val tokenRequest = TokenRequest.Builder(serviceConfig, coreConfigurations.oAuthConfigurations.clientId)
            .setGrantType(CP_AUTHORIZATION_GRANT_TYPE)
            .setScope(scopeValue)
            .setAdditionalParameters(
                mapOf(
                    TOKEN to (current?.accessToken ?: ""),
                    INTERACTION_ID to interactionId,
                    CONTRACT_ID to contractId.toString()
                )
            )
            .build()

        authorizationService?.performTokenRequest(
            tokenRequest,
            ClientSecretBasic(coreConfigurations.oAuthConfigurations.clientSecret)
        ) { response, ex ->
            current?.update(response, ex)
            // The response or error is applied to the in-memory state without a replace call, and
            // then exactly one listener callback fires.
            if (ex != null) {
                oAuthRequestResultListener.onError(ErrorObj(ex.message, ex.getErrorCode()), ex.errorDescription)
            } else {
                oAuthRequestResultListener.onSuccess(username, response?.accessToken)
            }
        }
    }

    /**
     * Validates and refreshes the token if needed.
     */
    open fun validateAndRefreshToken(
        oAuthRequestResultListener: OAuthRequestResultListener,
        isAuthentication: Boolean = false
    ) {
        // The callback below reads this field when it fires, so a second call made before the
        // first completes sends the first result to the newer listener.
        requestResultListener = oAuthRequestResultListener

        val authState = current
        val authService = authorizationService

        // INSTITUTION always stops here because current is null for it; a null service also stops
        // here, for instance before handleServiceConfiguration has stored one.
        if (authService == null || authState == null) {
            requestResultListener?.let {
                AuthStateListenerHelper.notifyMissingValue(it, "valid AuthState")
            }
            return
        }

        when (authStateType) {
            AuthStateType.PRIVATE, AuthStateType.PUBLIC -> {
                validateWithAuthState(authState, authService, isAuthentication)
            }

            AuthStateType.INSTITUTION -> {
                // Nothing to validate for this type.
            }
        }
    }

    private fun validateWithAuthState(
        authState: AuthState,
        authService: AuthorizationService,
        isAuthentication: Boolean
    ) {
        val clientAuth = ClientSecretBasic(coreConfigurations.oAuthConfigurations.clientSecret)
        // Its map is passed as AppAuth's additional parameters for the refresh-token request,
        // which is only made when the access token needs refreshing.
        val authActionsHelper = OAuthRequestHeaders(
            pushToken,
            isAuthentication,
            coreModuleDataStore.deviceDetailsStore,
            coreConfigurations
        )

        // AppAuth calls back at once with the cached tokens while they are still valid; otherwise
        // it calls back after refreshing with the refresh token.
        authState.performActionWithFreshTokens(
            authService,
            clientAuth,
            authActionsHelper.getAuthorizationHeadersRequest()
        ) { accessToken, idToken, ex ->
            if (ex != null) {
                // The listener gets a fixed message and only the error code from the exception,
                // and it is notified before the stored private state is cleared and
                // PrivateAuthStateManager is reset.
                val errorObj = ErrorObj(
                    "We apologize but at the moment it is not possible to satisfy your request",
                    ex.getErrorCode(),
                    null
                )
                requestResultListener?.onError(errorObj, "We apologize but at the moment it is not possible to satisfy your request")
                coreModuleDataStore.authStatePersistence.privateAuthState = null
                PrivateAuthStateManager.resetInstance()
            } else {
                requestResultListener?.let {
                    if (accessToken != null) {
                        // Success passes no username and a prefixed value, so access token xyz
                        // arrives as "Bearer xyz".
                        it.onSuccess(null, buildBearerToken(accessToken))
                    } else {
                        AuthStateListenerHelper.notifyMissingValue(it, "serviceConfiguration")
                    }
                }
            }
        }
    }

    fun getAuthManagerService(): AuthManagerService = authManagerService

    private fun handleServiceConfiguration(
        config: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        // A null configuration ends here without touching stored state. An exception maps to an
        // ErrorObj of its description, numeric code and error name; with no exception, a missing
        // serviceConfiguration is reported.
        if (config == null) {
            if (ex != null) {
                val errorObj = ErrorObj(
                    ex.errorDescription,
                    ex.code.toString(),
                    ex.error
                )
                startAuthStateManagerListener?.onError(errorObj, errorObj.message)
            } else {
                startAuthStateManagerListener?.let {
                    AuthStateListenerHelper.notifyMissingValue(it, "serviceConfiguration")
                }
            }
            return
        }

        // The configuration, a seeded state and the AuthorizationService are all in place before
        // the start listener runs, so its onSuccess can already request tokens.
        coreModuleDataStore.authStatePersistence.authStateServiceConfiguration = config
        if (current == null) {
            replace(AuthState(config))
        }

        // The service gets the same connection builder as discovery, so token requests also use
        // the configured timeout and socket factory.
        val appAuthConfig = AppAuthConfiguration.Builder()
            .setConnectionBuilder(::openConnection)
            .build()

        setAuthorizationService(
            AuthorizationService(
                contextWrapper.value,
                appAuthConfig
            )
        )

        startAuthStateManagerListener?.onSuccess(this)
    }

    @Throws(IOException::class)
    private fun openConnection(uri: Uri): HttpURLConnection {
        val conn = URL(uri.toString()).openConnection() as HttpURLConnection
        if (conn is HttpsURLConnection) {
            val clientFactory = SslClientFactory.create(
                coreConfigurations.apiConfigurations.serverTrustPolicy,
                contextWrapper.value,
                coreConfigurations
            )
            conn.connectTimeout = coreConfigurations.apiConfigurations.connectionTimeout
            clientFactory?.sslSocketFactory?.let { conn.sslSocketFactory = it }
        }
        return conn
    }

    companion object {
        /**Formats a Bearer Token with the specified access token*/
        fun buildBearerToken(accessToken: String): String {
            // The format joins the scheme and the token with one space, so "abc" gives "Bearer
            // abc".
            return String.format("%s %s", "Bearer", accessToken)
        }
    }
}
