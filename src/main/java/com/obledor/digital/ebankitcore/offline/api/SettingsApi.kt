/*
 * Retrofit endpoint for reading the core status settings, with the result wrapped in a Deferred
 * that the caller has to await.
 */
package com.obledor.digital.ebankitcore.offline.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.offline.response.ResponseCoreStatusSettings
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap

internal interface SettingsApi {

    /**
     * The only headers sent are the ones in the map argument. The path starts with a slash, so
     * Retrofit resolves it against the root of the base URL's host.
     */
    @GET("/v1/settings/core/status")
    fun getOfflineStatusCore(
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseCoreStatusSettings, ServiceError>>
}
