/*
 * Obtains and renews an application-level access token for the PUBLIC auth state through AppAuth,
 * using the OAuth client_credentials grant, and keeps one process-wide manager of that kind.
 * validateAndRefreshToken stores the caller's listener and lets AppAuth refresh the current state
 * if needed. It then returns the bearer token, or falls back to a fresh client_credentials
 * request. Every request result passes through updateAfterTokenResponse before the listener gets
 * the token or an ErrorObj. The singleton keeps a strong instance field for lifetime and a weak
 * instanceRef, which is published only when a start succeeds.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.auth0.jwt.JWT
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import com.obledor.digital.ebankitcore.util.isSystemDateInvalid
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AuthorizationException
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenRequest

class PublicAuthStateManager(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    coreConfigurations: CoreConfigurations,
    authManagerService: AuthManagerService,
    startAuthStateManagerListener: StartAuthStateListener? = null
) : AuthStateManager(
    AuthStateType.PUBLIC,
    context,
    coreModuleDataStore,
    coreConfigurations,
    authManagerService,
    startAuthStateManagerListener
) {

    /**
     * Requests a new token for the listener last stored in requestResultListener, for example by
     * validateAndRefreshToken.
     */
    fun requestPublicAuthToken() {
        requestPublicAuthToken(requestResultListener)
    }

    /**
     * Builds a client_credentials TokenRequest from the service configuration held by current,
     * with the configured client id, redirect URI and public scopes. The scopes are joined with
     * single spaces, so ["a", "b"] becomes "a b". When current or its configuration is null,
     * nothing is sent and the listener gets an AuthErrorReporter report naming
     * "serviceConfiguration".
     */
    private fun requestPublicAuthToken(requestResultListener: OAuthRequestResultListener?) {
        val secret = ClientSecretBasic(coreConfigurations.oAuthConfigurations.clientSecret)
        val serviceConfiguration =
            current?.authorizationServiceConfiguration?.let { serviceConfig ->
                TokenRequest.Builder(
                    serviceConfig,
                    coreConfigurations.oAuthConfigurations.clientId
                )
                    .setGrantType("client_credentials")
                    .setRedirectUri(Uri.parse(coreConfigurations.oAuthConfigurations.clientRedirectUri))
                    .setScope(
                        TextUtils.join(
                            " ",
                            coreConfigurations.oAuthConfigurations.publicScopes
                        )
                    )
                    .setClientId(coreConfigurations.oAuthConfigurations.clientId)
                    .build()
            }
        if (serviceConfiguration != null) {
            // If authorizationService is null nothing is sent and the listener is never called.
            authorizationService?.performTokenRequest(
                serviceConfiguration, secret
            ) { response, ex ->
                updateAfterTokenResponse(response, ex)

                // The date check runs before the response is inspected. When isSystemDateInvalid
                // is true for the returned access token, the listener gets the OTHER request error
                // with code "DateForced", even if the request itself succeeded.
                if (response?.accessToken.isSystemDateInvalid()) {
                    val error = AuthorizationException.AuthorizationRequestErrors.OTHER
                    requestResultListener?.onError(
                        ErrorObj(error.errorDescription, "DateForced"),
                        error.errorDescription
                    )
                } else {
                    // On success the bearer token is built from current, after
                    // updateAfterTokenResponse has received this response. A null access token
                    // gives a null token argument.
                    if (response != null) {
                        val state = current
                        // exchange succeeded
                        requestResultListener?.onSuccess(
                            null,
                            state?.accessToken?.let { buildBearerToken(it) }
                        )
                    } else if (ex != null) {
                        // authorization failed, check ex for more details

                        var errorObj: ErrorObj? = null
                        // User cancellation and access_denied both become "OAuthCanceled"; other
                        // failures carry their numeric code as text.
                        if (AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code == ex.code || AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.code == ex.code) {
                            errorObj = ErrorObj(ex.errorDescription, "OAuthCanceled", ex.error)
                        } else {
                            errorObj = ErrorObj(
                                ex.errorDescription,
                                ex.code.toString(),
                                ex.error
                            )
                        }
                        requestResultListener?.onError(errorObj, ex.error)
                    }
                }
            }
        } else {
            requestResultListener?.let {
                AuthErrorReporter.report(
                    it,
                    "serviceConfiguration"
                )
            }
        }
    }

    override fun validateAndRefreshToken(
        oAuthRequestResultListener: OAuthRequestResultListener,
        isAuthentication: Boolean
    ) {
        // Set first so the reports below reach this caller; the result of any new token request
        // goes to the listener passed along with it.
        requestResultListener = oAuthRequestResultListener
        // Without an authorization service, or without a current state, nothing can be refreshed.
        // The caller then gets an AuthErrorReporter report naming the missing piece, and the
        // method returns.
        val auth = authorizationService ?: run {
            requestResultListener?.let {
                AuthErrorReporter.report(
                    it,
                    "AuthorizationService"
                )
            }
            return
        }
        val state = current ?: run {
            requestResultListener?.let {
                AuthErrorReporter.report(
                    it,
                    "valid AuthState"
                )
            }
            return
        }
        val secret = ClientSecretBasic(coreConfigurations.oAuthConfigurations.clientSecret)

        // AppAuth's performActionWithFreshTokens first refreshes the state's tokens if it
        // considers them expired. It then calls back with the access token, the ID token or an
        // exception.
        state.performActionWithFreshTokens(
            auth,
            secret
        ) { accessToken, idToken, ex ->
            if (ex == null) {
                if (accessToken != null) {
                    // The token is decoded as a JWT without checking its signature, only to read
                    // its exp claim.
                    val expiresAt = JWT.decode(accessToken).expiresAt

                    // The token is returned only if its exp is now or later and
                    // isSystemDateInvalid is false. For example, a token whose exp is one minute
                    // in the past leads to a new client_credentials request instead.
                    if (expiresAt >= Date() && !accessToken.isSystemDateInvalid()) {
                        oAuthRequestResultListener.onSuccess(
                            null,
                            buildBearerToken(
                                accessToken
                            )
                        )
                        return@performActionWithFreshTokens
                    } else {
                        requestPublicAuthToken(oAuthRequestResultListener)
                    }
                } else {
                    // A missing access token with no exception is reported under the
                    // "serviceConfiguration" label and is not retried.
                    AuthErrorReporter.report(
                        oAuthRequestResultListener,
                        "serviceConfiguration"
                    )
                }
            } else {
                // Any refresh failure falls back to a fresh client_credentials request for the
                // same listener.
                requestPublicAuthToken(oAuthRequestResultListener)
            }
        }
    }

    companion object {
        /**
         * Strong holder that keeps the manager alive. instanceRef only refers to it weakly and is
         * filled when a start succeeds.
         */
        @Volatile
        private var instance: PublicAuthStateManager? = null

        private val instanceRef =
            AtomicReference<WeakReference<PublicAuthStateManager>>(WeakReference(null))

        fun getInstance(): PublicAuthStateManager? {
            return instanceRef.get()?.get()
        }

        /**
         * Under the lock, an existing instance is always reused. The listener is attached and told
         * of success at once, and nothing is called when it is null. A new manager is built with
         * the listener only when no instance exists.
         */
        internal fun getInstance(
            context: Context,
            coreModuleDataStore: CoreModuleDataStore,
            coreConfigurations: CoreConfigurations,
            authManagerService: AuthManagerService,
            startAuthStateListener: StartAuthStateListener?
        ) {
            synchronized(this) {
                val existing = instance
                if (existing != null) {
                    existing.startAuthStateManagerListener = startAuthStateListener
                    startAuthStateListener?.onSuccess(existing)
                    return
                }
                instance = PublicAuthStateManager(
                    context,
                    coreModuleDataStore,
                    coreConfigurations,
                    authManagerService,
                    startAuthStateListener
                )
            }
        }

        /**
         * Drops the strong holder and the weak reference, so getInstance() returns null and the
         * next start builds a new manager.
         */
        fun resetInstance() {
            instance = null
            instanceRef.set(WeakReference(null))
        }

        /**
         * Wraps the caller's listener, so success publishes the manager to instanceRef and failure
         * resets the singleton before the caller hears the result.
         */
        fun start(
            context: Context,
            coreModuleDataStore: CoreModuleDataStore,
            coreConfigurations: CoreConfigurations,
            authManagerService: AuthManagerService,
            startAuthStateListener: StartAuthStateListener
        ) {
            getInstance(
                context,
                coreModuleDataStore,
                coreConfigurations,
                authManagerService,
                PublicStartAuthStateAdapter(startAuthStateListener)
            )
        }

        private class PublicStartAuthStateAdapter(
            private val startAuthStateListener: StartAuthStateListener
        ) : StartAuthStateListener {
            /**
             * Resetting first means a later start builds a fresh manager instead of reusing the
             * one whose start failed.
             */
            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                resetInstance()
                startAuthStateListener.onError(errorObj, errorMessage)
            }

            override fun onSuccess(authStateManager: AuthStateManager?) {
                // Publishing here is what makes getInstance() return the manager; the cast expects
                // a PublicAuthStateManager.
                instanceRef.set(WeakReference(authStateManager as PublicAuthStateManager))
                startAuthStateListener.onSuccess(authStateManager)
            }
        }
    }

}
