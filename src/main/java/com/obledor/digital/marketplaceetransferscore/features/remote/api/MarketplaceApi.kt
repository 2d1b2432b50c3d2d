/*
 * Declares three Retrofit calls: two GETs that fill path placeholders and one POST that sends a
 * request body. Each call takes caller-built headers and returns a Deferred DataResponse typed
 * with its response class and ServiceError, so Retrofit needs a call adapter that produces
 * Deferred.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceetransferscore.features.remote.requests.RequestTransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ManageContactsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ProvincesResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.TransferOptionsResponse

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketplaceApi {

    /**
     * Retrofit puts functionality and countryId into the matching {functionality} and {country}
     * placeholders and URL-encodes them. For example, "a" and "b" give
     * /v1/etransfers-ca/a/provinces/b.
     */
    @GET(MarketplaceApiEndpoints.ProvincesEndpoint)
    fun getProvinces(
        @Path("functionality") functionality: String,
        @Path("country") countryId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ProvincesResponse, ServiceError>>

    @GET(MarketplaceApiEndpoints.ManageContactEndpoint)
    fun manageContacts(
        @Path("contactId") contactId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ManageContactsResponse, ServiceError>>

    /**
     * The body is converted by whatever converter factory the Retrofit instance has registered.
     */
    @POST(MarketplaceApiEndpoints.TransferOptionsEndpoint)
    fun transferOptions(
        @Body body: RequestTransferOptions,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<TransferOptionsResponse, ServiceError>>

}
