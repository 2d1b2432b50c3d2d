/*
 * Retrofit calls get for each API method's return type. Only Deferred<DataResponse<T, ...>> gets a
 * DeferredDataResponseAdapter, which enqueues the call and completes the Deferred for every
 * outcome, so network failures reach callers as values, not exceptions. The Gson passed in parses
 * error bodies into the response envelope.
 */
package com.obledor.digital.ebankitcore.datastore.remote.components.calladapter

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.google.gson.Gson
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets API interfaces return Deferred<DataResponse<T, ServiceError>>: the call starts at once, and
 * the Deferred completes with the parsed body, or with the error: an envelope's "error" (ApiError),
 * an HTTP status without one (HttpError, its body as message), no body (NoResult), a timeout or
 * a transport failure (InternalError). The response headers travel with the body and the errors.
 */
class GenericCallAdapterFactory(private val gson: Gson = Gson()) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other factories, for example for a plain Call<T> or a
        // Deferred without type arguments.
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        val dataResponseType = getParameterUpperBound(0, returnType)
        if (getRawType(dataResponseType) != DataResponse::class.java || dataResponseType !is ParameterizedType) return null
        // For Deferred<DataResponse<Account, ServiceError>> the body type is Account; the second
        // type argument is not checked.
        val bodyType = getParameterUpperBound(0, dataResponseType)
        return DeferredDataResponseAdapter<Any>(bodyType, gson)
    }

    private class DeferredDataResponseAdapter<T : Any>(
        private val bodyType: Type,
        private val gson: Gson
    ) : CallAdapter<T, Deferred<DataResponse<T, ServiceError>>> {

        /**
         * Tells Retrofit's converter which type to parse the body into.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Deferred<DataResponse<T, ServiceError>> {
            val deferred = CompletableDeferred<DataResponse<T, ServiceError>>()
            // Only cancelling the Deferred cancels the HTTP call; normal completion leaves the
            // call alone.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    deferred.complete(map(response))
                }

                // InterruptedIOException includes SocketTimeoutException, so socket timeouts map
                // to Timeout, and other failures keep only their message.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.complete(
                        DataResponse.Error(
                            if (t is InterruptedIOException) ServiceError.Timeout
                            else ServiceError.InternalError(t.message)
                        )
                    )
                }
            })
            return deferred
        }

        private fun map(response: Response<T>): DataResponse<T, ServiceError> {
            val headers = response.headers().toMultimap()
            if (!response.isSuccessful) {
                // If reading the error body fails, the status still produces an HttpError, with a
                // null message.
                val errorBody = try {
                    response.errorBody()?.string()
                } catch (e: IOException) {
                    null
                }
                // An error body that isn't JSON, or has no error field, gives null here, so a 500
                // with an HTML page becomes HttpError(500, page).
                val envelopeError = try {
                    errorBody?.let { gson.fromJson(it, ResponseObject::class.java)?.errorObj }
                } catch (e: Exception) {
                    null
                }
                return DataResponse.Error(
                    envelopeError?.let { ServiceError.ApiError(it, headers) }
                        ?: ServiceError.HttpError(response.code(), errorBody, headers)
                )
            }
            // A success status with no body, such as 204, becomes NoResult.
            val body = response.body() ?: return DataResponse.Error(ServiceError.NoResult(headers))
            // Headers are set on the body itself so that successful results carry them too.
            if (body is BaseApiResponse) body.headers = headers
            // A 200 whose envelope holds an error still becomes an ApiError.
            val envelopeError = (body as? ResponseObject<*>)?.errorObj
            return if (envelopeError != null) {
                DataResponse.Error(ServiceError.ApiError(envelopeError, headers))
            } else {
                DataResponse.Success(body)
            }
        }
    }

    companion object {
        /**
         * The Koin name other modules resolve this factory by.
         */
        const val GENERIC_CALL_ADAPTER_NAME = "GENERIC_CALL_ADAPTER_NAME"
    }
}
