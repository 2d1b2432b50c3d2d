package com.obledor.digital.ebankitcore.datastore.remote

import android.content.Context

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.sessionExpired
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.util.toErrorObject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit

// S is the API interface whose implementation the requests are executed on
open class ObledorService<S>(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    private val httpClient: OkHttpClient,
    val appContext: Context,
    val authManagerService: AuthManagerService,
    serviceClass: Class<S>,
    private val coreConfig: CoreConfigurations
) : BaseService<S>(retrofit, serviceClass, coreModuleDataStore, coreConfig) {

    /**
     * Awaits the call and returns the response unchanged, but first lets an error response check
     * for an expired session; cancellation is rethrown, and any other exception becomes an
     * InternalError carrying its message, which may be null.
     */
    suspend fun <R, T : ResponseObject<R>> Deferred<DataResponse<T, ServiceError>>.awaitAndMap(): DataResponse<T, ServiceError> =
        try {
           val response = await()
            if (response is DataResponse.Error<ServiceError>) {
                // Only ApiError and HttpError yield an error object; InternalError, NoResult and
                // Timeout skip the session check.
                val errorObject = when (val error = response.error) {
                    is ServiceError.ApiError -> error.errorObj
                    is ServiceError.HttpError -> error.toErrorObject()
                    else -> null
                }
                // lets the error object check for an expired session
                errorObject?.let {
                    it.sessionExpired(coreModuleDataStore)
                }
            }
            response
        } catch (e : CancellationException) {
            throw e
        } catch (e : Exception) {
            DataResponse.Error(ServiceError.InternalError(e.message))
        }

    // E -> response type
    // T -> first type of DataResponse (entity)
    suspend fun <E, T : ResponseObject<E>> executeRequest(
        useCache: Boolean = false,
        extraHeaders: Map<String, String> = hashMapOf(),
        authenticationType: AuthenticationType,
        method: S.(HashMap<String, String>) -> Deferred<DataResponse<T, ServiceError>>
    ): DataResponse<T, ServiceError> =
        withContext(Dispatchers.IO) {
            // An empty interaction id removes the header, so the request never sends it blank.
            val extraHeaderList = getBaseRequestHeaders()
            with(coreModuleDataStore.sessionManagerStore) {
                if (interactionId.isNotEmpty()) extraHeaderList["obledor-interaction"] = interactionId
                else extraHeaderList.remove("obledor-interaction")
            }

            extraHeaderList.combineHeaders(useCache, extraHeaders)

            // None sends the request without calling the auth manager; every other type must
            // obtain an authorization header first.
            return@withContext when (authenticationType) {
                AuthenticationType.None -> {
                    return@withContext apiImplementation.method(
                        extraHeaderList
                    ).awaitAndMap()
                }
                else -> {
                    // first tells whether the header was applied; second is an optional error
                    // object. On failure the request is never sent.
                    val result = applyAuthorizationHeader(authManagerService, extraHeaderList,
                        authenticationType
                    )

                    if (!result.first) {
                        return@withContext when {
                            result.second != null -> {
                                // Headers go out as the request headers built so far, so the
                                // caller sees what would have been sent.
                                DataResponse.Error(ServiceError.ApiError(result.second!!, extraHeaderList.mapToOutputHeaders()))
                            }
                            else -> {
                                DataResponse.Error(ServiceError.InternalError("We apologize but at the moment it is not possible" +
                                        " to satisfy your request"))
                            }
                        }
                    }

                    return@withContext apiImplementation.method(
                        extraHeaderList
                    ).awaitAndMap() // this retrofit call will be executed synchronously because awaitAndMap awaits the call result
                }
            }
        }

    // method created to be used when creating an error because the step of authentication failed
    fun HashMap<String,String>.mapToOutputHeaders(): HashMap<String, List<String>> {
        // Wraps each value in a one-element list to match the ServiceError header shape, e.g.
        // {"a": "1"} becomes {"a": ["1"]}.
        val map = hashMapOf<String, List<String>>()
        forEach { entry ->
            map[entry.key] = listOf(entry.value)
        }
        return map
    }
}
