/*
 * Declares the HTTP calls to the orchestrator engine as a Retrofit interface. Each of start,
 * execute, resume, cancel and query returns a Deferred DataResponse holding either a
 * ResponseOrchestrator or a ServiceError. URL templates come from OrchestratorApiServiceEndpoints,
 * and every call takes its headers as a map. OrchestratorServiceImpl passes this interface's class
 * to ObledorService and calls these methods inside executeRequest blocks, supplying the header map
 * that each block receives.
 */
package com.obledor.digital.ebankitbase.features.remote.api.orchestrator

import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestExecute
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestQuery
import com.obledor.digital.ebankitbase.features.remote.responses.orchestrator.ResponseOrchestrator
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface OrchestratorApi {
    /**
     * Retrofit leaves a null operationId or favouriteId out of the URL, and the default empty map
     * adds no extra query entries.
     */
    @POST(OrchestratorApiServiceEndpoints.StartOrchestrator)
    fun start(
            @Path("functionalityId") functionalityId: String,
            @HeaderMap headerMap: Map<String, String>,
            @Query("operationId") operationId: String? = null,
            @Query("favouriteId") favouriteId: String? = null,
            @QueryMap queryParameters: Map<String, String> = HashMap()
    ): Deferred<DataResponse<ResponseOrchestrator, ServiceError>>

    @PUT(OrchestratorApiServiceEndpoints.ExecuteOrchestrator)
    fun execute(
            @HeaderMap headerMap: Map<String, String>,
            @Body requestExecute: RequestExecute
    ): Deferred<DataResponse<ResponseOrchestrator, ServiceError>>

    @GET(OrchestratorApiServiceEndpoints.ResumeOrchestrator)
    fun resume(
            @Path("instanceId") instanceId: String,
            @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseOrchestrator, ServiceError>>

    /**
     * Cancel shares its path shape with start, so only DELETE versus POST tells the two requests
     * apart.
     */
    @DELETE(OrchestratorApiServiceEndpoints.CancelOrchestrator)
    fun cancel(
            @Path("instanceId") instanceId: String,
            @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseOrchestrator, ServiceError>>

    /**
     * Unlike execute, query sends its body with POST and can also add URL query entries.
     */
    @POST(OrchestratorApiServiceEndpoints.QueryOrchestrator)
    fun query(
            @HeaderMap headerMap: Map<String, String>,
            @Body requestQuery: RequestQuery,
            @QueryMap queryParameters: Map<String, String> = HashMap()
    ): Deferred<DataResponse<ResponseOrchestrator, ServiceError>>
}
