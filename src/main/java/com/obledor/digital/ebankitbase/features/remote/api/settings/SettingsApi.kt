/*
 * Declares the Retrofit description of two GET calls for settings data: country lookups and
 * generic items by table name. Each call takes a header map built by the caller and yields a
 * Deferred DataResponse typed by the parsed body and ServiceError.
 */
package com.obledor.digital.ebankitbase.features.remote.api.settings

import com.obledor.digital.ebankitbase.features.remote.responses.settings.configuration.ResponseCountries
import com.obledor.digital.ebankitbase.features.remote.responses.settings.resources.ResponseGetGenericItems
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface SettingsApi {

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so passing both
     * codes as null sends the request with no country code in the query string.
     */
    @GET(SettingsApiServiceEndpoints.Countries)
    fun countries(
        @Query("TwoCharCode") twoCharCode: String?,
        @Query("ThreeCharCode") threeCharCode: String?,
        @HeaderMap headerMap: Map<String, String>,
    ): Deferred<DataResponse<ResponseCountries, ServiceError>>

    @GET(SettingsApiServiceEndpoints.GetGenericItems)
    fun getGenericItems(
        @Query("TableName") tableName: String?,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetGenericItems, ServiceError>>
}
