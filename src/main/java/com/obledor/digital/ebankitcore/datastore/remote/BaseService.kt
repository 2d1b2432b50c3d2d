/*
 * Prepares requests for a Retrofit-generated API and obtains authorization tokens for them. Each
 * request's header map gets the base headers, then the caller's extra headers, then a
 * Cache-Control value, before the map goes to the caller's method. applyAuthorizationHeader turns
 * the auth manager's callback into a one-value flow with a timeout. Its listener writes the token
 * into the same header map it was given. A private-auth failure also posts a session status.
 */
package com.obledor.digital.ebankitcore.datastore.remote

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.ValidateTokenInput
import com.obledor.digital.ebankitcore.session.SessionStatus

import java.util.Locale

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

import retrofit2.Retrofit

/**
 * Base class for remote services, providing authentication and request
 * utilities for Retrofit interfaces.
 */
abstract class BaseService<S>(
    private val retrofit: Retrofit,
    private val serviceClass: Class<S>,
    internal val coreModuleDataStore: CoreModuleDataStore,
    private val coreConfig: CoreConfigurations
) {
    /** Used to bypass normal operation while running unit tests. */
    var isRunningOnTest: Boolean = false

    /**
     * Cached responses may be kept for 180 seconds; requests that do not use the cache get the
     * no-store variant instead.
     */
    companion object {
        /** Maximum allowed time in seconds for cached responses */
        private const val MAX_STORAGE_TIME_ON_CACHE = 180
        /** Default cache header describing allowed cache duration */
        private val cacheHeader = Pair(
            "Cache-Control",
            "public, max-age=$MAX_STORAGE_TIME_ON_CACHE"
        )
        /** Header to prevent client side caching */
        private val noCacheHeader = Pair(
            "Cache-Control",
            "no-cache, no-store, must-revalidate"

        )
    }

    /** Generated service implementation for [serviceClass]. */
    val apiImplementation: S = retrofit.create(serviceClass)

    /** Enables test mode which skips real authentication logic. */
    fun setIsRunningOnTest() {
        // Once this is set, applyAuthorizationHeader returns success at once and never calls the
        // auth manager.
        this.isRunningOnTest = true
    }

    /**
     * Build a [OAuthRequestResultListener] which adds the obtained
     * authorization header to [headers] before completing the flow.
     */
    internal fun getHeaderTokenListener(
        producerScope: ProducerScope<Pair<Boolean, ErrorObj?>>,
        headers: HashMap<String, String>,
        authenticationType: AuthenticationType
    ) = object : OAuthRequestResultListener {
        // Sending the pair and then closing the producer lets awaitClose return, so first() in
        // applyAuthorizationHeader gets exactly this result.
        private fun completeResult(result: Boolean, errorObj: ErrorObj? = null) {
            producerScope.trySendBlocking(Pair(result, errorObj))
            producerScope.close()
        }

        override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
            // Only Private authentication failures change the session status; every other type
            // just reports the failure.
            if (authenticationType == AuthenticationType.Private){

                // The error code "DateForced" maps to DATE_FORCED; any other code, or a null
                // errorObj, maps to EXPIRED.
                if(errorObj?.errorCode == "DateForced") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.DATE_FORCED)
                } else {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }

            }

            completeResult(false, errorObj)
        }

        override fun onSuccess(username: String?, token: String?) {

            // A null, empty or whitespace-only token counts as a failure with code
            // "InternalError", and the header map is left unchanged.
            if (token == null || token.isBlank()) {
                val errorObj = ErrorObj(
                    "We apologize but at the moment it is not possible to satisfy your request",
                    "InternalError"
                )
                completeResult(false, errorObj)

                return
            }

            // The token is stored exactly as received, with no scheme prefix added, and it
            // replaces any existing Authorization entry.
            headers["Authorization"] = token

            completeResult(true)
        }
    }

    /**
     * Get the language code from the device settings
     */
    internal suspend fun getLanguage(): String = withContext(Dispatchers.IO){
        // The full tag is accepted only if a stored setting's isoCode matches it exactly.
        // Otherwise the language alone is looked up, and if nothing is found the code falls back
        // to language-country. For example, en_US that is absent from storage gives "en-US".
        coreModuleDataStore.cultureSettingsStorage.getCultureSettingsByIsoCode(Locale.getDefault().toLanguageTag())
            ?.let { defaultCultureSetting ->
                if (Locale.getDefault().toLanguageTag() == defaultCultureSetting.isoCode) {
                    return@withContext Locale.getDefault().toLanguageTag()
                }
            }
        coreModuleDataStore.cultureSettingsStorage.getIsoCodeByLanguageCode(Locale.getDefault().language)
            ?: (Locale.getDefault().language + "-" + Locale.getDefault().country)
    }

    /**
     * Apply the current authorization header for [authenticationType].
     * Returns whether the validation succeeded together with any error.
     */
    suspend fun applyAuthorizationHeader(
        authManagerService: AuthManagerService,
        headers: HashMap<String, String>,
        authenticationType: AuthenticationType,
        timeout: Long? = null,
        isAuthentication: Boolean = false,
    ): Pair<Boolean, ErrorObj?> {
        if (isRunningOnTest) {
            return Pair(true, null)
        }

        // withTimeoutOrNull reads this value as milliseconds, so readTimeout is used as a
        // millisecond budget here.
        val authTimeout = timeout ?: coreConfig.apiConfigurations.readTimeout.toLong()
        // If the listener does not answer in time, the result is (false, null) with no error
        // object to show.
        return withTimeoutOrNull(authTimeout) {
            callbackFlow<Pair<Boolean, ErrorObj?>> {
                authManagerService.validateToken(
                    validateTokenInput = ValidateTokenInput(
                        authenticationType = authenticationType,
                        getHeaderTokenListener(this, headers, authenticationType)
                    ),
                    isAuthentication = isAuthentication
                )
                // Keeps the flow open until the listener closes it; nothing needs releasing when
                // the flow is cancelled.
                awaitClose { }
            }.first()
        } ?: Pair(false, null)
    }

    /**
     * Build the complete headers list for an API request in this map using
     * the provided [extraHeaders].
     */
    suspend fun HashMap<String, String>.combineHeaders(
        useCache: Boolean,
        extraHeaders: Map<String, String>
    ) {
        // The order matters: extra headers override base headers such as Accept-Language, and
        // Cache-Control is written last, so it always replaces any Cache-Control the caller
        // passed.
        putAll(getBaseRequestHeaders())
        putAll(extraHeaders)

        val cacheControl = if (useCache) cacheHeader else noCacheHeader

        this[cacheControl.first] = cacheControl.second
    }

    /**
     * Execute a Retrofit call defined by [method] adding the combined
     * request headers.
     */
    suspend inline fun <T> executeRequest(
        useCache: Boolean = false,
        extraHeaders: HashMap<String, String> = HashMap(),
        method: (S, HashMap<String, String>) -> Deferred<DataResponse<T, ServiceError>>
    ): Deferred<DataResponse<T, ServiceError>> {
        // A copy is passed because the receiver map is the one being filled. The snapshot
        // reapplies the caller's headers over the base ones. The caller's own map is mutated and
        // then handed to method.
        extraHeaders.combineHeaders(useCache, HashMap(extraHeaders))

        return method(apiImplementation, extraHeaders)
    }

    /** Common request headers added to all service calls. */
    open suspend fun getBaseRequestHeaders(): HashMap<String, String> =
        withContext(Dispatchers.IO) {
            // A fresh map is built on each call, so callers can merge it without affecting later
            // requests.
            val additionalHeaders: HashMap<String, String> = HashMap()

            val language = getLanguage()

            // For example, a language of "en-US" produces "en-US;q=0.9".
            additionalHeaders["Accept-Language"] = String.format(
                "%s;%s",
                language,
                "q=0.9"
            )

            additionalHeaders
        }
}
