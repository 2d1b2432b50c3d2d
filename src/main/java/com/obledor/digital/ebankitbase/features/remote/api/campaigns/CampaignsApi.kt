/*
 * Declares the Retrofit contract for fetching external campaigns. It is a single POST whose body
 * and headers come from the caller, and its Deferred result holds either the parsed response or a
 * ServiceError.
 */
package com.obledor.digital.ebankitbase.features.remote.api.campaigns

import com.obledor.digital.ebankitbase.features.remote.requests.campaigns.RequestGetCampaignsExternal
import com.obledor.digital.ebankitbase.features.remote.responses.campaigns.ResponseGetCampaignsExternal
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CampaignsApi {
    /**
     * The path comes from CampaignsApiServiceEndpoints. CampaignsServiceImpl fills headerMap with
     * the map that executeRequest passes into its lambda.
     */
    @POST(CampaignsApiServiceEndpoints.GET_CAMPAIGNS_EXTERNAL)
    fun getCampaignsExternal(
        @Body body: RequestGetCampaignsExternal,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetCampaignsExternal, ServiceError>>
}
