/*
 * Exchanges an OAuth authorization response for the user's tokens through AppAuth, and keeps one
 * process-wide manager for the PRIVATE auth state. start wraps the caller's listener in an adapter
 * and passes it to the internal getInstance, which either hands back the existing manager or
 * builds a new one. On success the adapter publishes the manager to a weak reference that the
 * public getInstance reads; on failure it clears both references. Token results go to the
 * inherited requestResultListener, and the caller's TaskCallback is told before it.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic

class PrivateAuthStateManager(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    coreConfigurations: CoreConfigurations,
    authManagerService: AuthManagerService,
    startAuthStateManagerListener: StartAuthStateListener? = null
) : AuthStateManager(
    AuthStateType.PRIVATE,
    context,
    coreModuleDataStore,
    coreConfigurations,
    authManagerService,
    startAuthStateManagerListener
) {

    /**
     * Exchanges the code in authorizationResponse for tokens and authenticates the client with
     * HTTP Basic, using the configured client secret. If authorizationService is null no request
     * is sent, and neither taskCallback nor the listener is called.
     */
    fun requestPrivateAuthToken(
        authorizationResponse: AuthorizationResponse,
        taskCallback: TaskCallback
    ) {
        val secret = ClientSecretBasic(coreConfigurations.oAuthConfigurations.clientSecret)
        authorizationService?.performTokenRequest(
            authorizationResponse.createTokenExchangeRequest(),
            secret
        ) { response, ex ->
            updateAfterTokenResponse(response, ex)
            // Runs for every completed request before the listener is told, on success or failure,
            // and even when both response and ex are null.
            taskCallback.onTaskCompleted()

            // On success the token is read from current after updateAfterTokenResponse has been
            // given this response, and is passed through buildBearerToken. A null access token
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
                // User cancellation and access_denied both map to the single code "OAuthCanceled".
                // Any other failure carries its numeric code as text, so a code of 3 becomes "3".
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

    companion object {
        /**
         * Strong holder of the last manager built here, keeping it alive while instanceRef only
         * points at it weakly.
         */
        @Volatile
        private var instance: PrivateAuthStateManager? = null

        private val instanceRef =
            AtomicReference<WeakReference<PrivateAuthStateManager>>(WeakReference(null))

        /**
         * Returns null until a start listener's onSuccess has published a manager into
         * instanceRef, and again after resetInstance.
         */
        fun getInstance(): PrivateAuthStateManager? {
            return instanceRef.get()?.get()
        }

        internal fun getInstance(
            context: Context,
            coreModuleDataStore: CoreModuleDataStore,
            coreConfigurations: CoreConfigurations,
            authManagerService: AuthManagerService,
            startAuthStateListener: StartAuthStateListener?
        ) {
            var instanceLocal = instance
            if (instanceLocal != null) {
                // an existing instance is only reused while the persisted auth state service is available
                if (coreModuleDataStore.authStatePersistence.authStateService == null ||
                    coreModuleDataStore.authStatePersistence.authStateServiceConfiguration == null
                ) {
                    instanceLocal = null
                }
                // An existing manager is reused only when a listener is given, and that listener
                // receives it at once through onSuccess. A new manager replaces the old one when
                // the listener is null, or when the persisted service or its configuration is
                // missing.
                if (instanceLocal != null) {
                    instanceLocal.startAuthStateManagerListener = startAuthStateListener
                    if (startAuthStateListener != null) {
                        startAuthStateListener.onSuccess(instanceLocal)
                        return
                    }
                }
            }
            // The new manager is stored in instance, but instanceRef is only updated later, by the
            // adapter's onSuccess.
            synchronized(this) {
                instance = PrivateAuthStateManager(
                    context,
                    coreModuleDataStore,
                    coreConfigurations,
                    authManagerService,
                    startAuthStateListener
                )
            }
        }

        /**
         * Clears the strong holder and the weak reference. instance is already null when it is
         * wrapped, so getInstance() then returns null.
         */
        fun resetInstance() {
            instance = null
            instanceRef.set(WeakReference(instance))
        }

        /**
         * The caller's listener is always wrapped, so a successful start publishes the manager and
         * a failed one resets the singleton before the caller hears the result.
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
                PrivateStartAuthStateAdapter(startAuthStateListener),
            )
        }

        private class PrivateStartAuthStateAdapter(
            private val startAuthStateListener: StartAuthStateListener
        ) : StartAuthStateListener {
            /**
             * Resetting before forwarding means a later start builds a fresh manager instead of
             * reusing the one that failed.
             */
            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                resetInstance()
                startAuthStateListener.onError(errorObj, errorMessage)
            }

            override fun onSuccess(authStateManager: AuthStateManager?) {
                // The cast expects the manager handed back to be a PrivateAuthStateManager; a null
                // or another type throws here.
                instanceRef.set(WeakReference(authStateManager as PrivateAuthStateManager))
                startAuthStateListener.onSuccess(authStateManager)
            }
        }

    }
}
