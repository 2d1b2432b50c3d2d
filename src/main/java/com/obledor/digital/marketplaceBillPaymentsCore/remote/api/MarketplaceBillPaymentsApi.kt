/*
 * Declares the Retrofit endpoint that fetches payees for one category, with per-call headers, and
 * returns a Deferred reply that PayeesServiceImpl wraps.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceBillPaymentsCore.remote.responses.PayeesResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface MarketplaceBillPaymentsApi {

    /**
     * The categoryId argument fills the {categoryId} segment of the path, and each map entry is
     * sent as a request header.
     */
    @GET(MarketplaceBillPaymentsApiEndpoints.GetPayeesByCategoryEndpoint)
    fun getPayees(@Path("categoryId")
        categoryId: String,
                  @HeaderMap
                  extraHeaders: Map<String, String>)
            : Deferred<DataResponse<PayeesResponse, ServiceError>>

}
