/*
 * Each call returns a Deferred that the caller awaits to get a DataResponse holding either the
 * response type or a ServiceError. Paths come from MucApiServiceEndpoints, and the @Path arguments
 * fill their placeholders. Every method takes a header map, so the caller supplies the headers for
 * each request. The names select and list each have two overloads, told apart by their parameters
 * and endpoints.
 */
package com.obledor.digital.ebankitbase.features.remote.api.muc

import com.obledor.digital.ebankitbase.features.remote.requests.muc.documents.RequestGenerateDocument
import com.obledor.digital.ebankitbase.features.remote.requests.muc.documents.RequestSendDocument
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestDeclineBulkPending
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestDeclinePending
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractList
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractSelect
import com.obledor.digital.ebankitbase.features.remote.responses.muc.documents.ResponseGenerateDocument
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationDetail
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationHistoryList
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operations.ResponsePendingOperationsOverview
import com.obledor.digital.ebankitbase.features.remote.responses.muc.relatedOperations.ResponseRelatedOperations
import com.obledor.digital.ebankitbase.features.remote.responses.muc.transactions.ResponseTransactionLimitsOverview
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import java.util.UUID
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the MUC gateway (contracts, interactions, operation history, pending
 * operations, limits, documents, aliases). Reads are GETs with their filters in the query (a null
 * filter is left out, a list repeats its key); calls that change something on the server are POSTs
 * with the request class as body, and ending the interaction is a DELETE.
 */
interface MucApi {

    @GET(MucApiServiceEndpoints.TransactionLimits)
    fun getTransactionLimits(
        @Path("transactionId") transactionId: Int?,
        @Query("Currency") currency: String?,
        @Query("InternalId") internalId: String?,
        @Query("LimitConsumptionFlag") limitConsumptionFlag: Int?,
        @Query("ExecutionDate") executionDate: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseTransactionLimitsOverview, ServiceError>>

    /**
     * Both query values are non-null, so both keys are always sent.
     */
    @GET(MucApiServiceEndpoints.AliasAvailability)
    fun aliasAvailability(
        @Query("AliasValue") aliasValue: String,
        @Query("AliasTypeId") aliasTypeId: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * The UUID is sent in its toString form; the paging and return type filters are optional.
     */
    @GET(MucApiServiceEndpoints.GetRelatedOperations)
    fun getRelatedOperations(
        @Query("OperationId") operationId: UUID,
        @Query("PageNumber") pageNumber: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("ReturnType") returnType: Int?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseRelatedOperations, ServiceError>>

    /**
     * Sends only headers, with no path, query or body values.
     */
    @GET(MucApiServiceEndpoints.PendingOperationsOverview)
    fun pendingOperationsOverview(
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponsePendingOperationsOverview, ServiceError>>

    /**
     * The UUID fills the path, and the request object is serialized as the body.
     */
    @POST(MucApiServiceEndpoints.CancelPending)
    fun declinePending(
        @Path("operationId") operationId: UUID,
        @Body request: RequestDeclinePending,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * The operations are named inside the request body rather than in the path.
     */
    @POST(MucApiServiceEndpoints.CancelBulkPending)
    fun declineBulkPending(
        @Body request: RequestDeclineBulkPending,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * Switches the session to the given contract and answers with its user profile.
     */
    @POST(MucApiServiceEndpoints.SelectIdInteraction)
    fun select(
        @Path("contractId") contractId: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseMucContractSelect, ServiceError>>

    /**
     * Selects the server's default contract for the session and answers with its user profile.
     */
    @POST(MucApiServiceEndpoints.SelectInteraction)
    fun select(
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseMucContractSelect, ServiceError>>

    /**
     * Takes only headers, unlike the paged list overload below, and answers with
     * ResponseMucContractList.
     */
    @GET(MucApiServiceEndpoints.ListInteraction)
    fun list(
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseMucContractList, ServiceError>>

    /**
     * The argument is named interactionTypeId but fills the interactionId placeholder; Retrofit
     * matches by the annotation's name, not the parameter's.
     */
    @POST(MucApiServiceEndpoints.StartInteraction)
    fun start(
        @Path("interactionId") interactionTypeId: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * Sends no path, query or body values; only the headers go with it.
     */
    @DELETE(MucApiServiceEndpoints.CancelInteraction)
    fun cancel(
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * operationId is a String here, not a UUID as in getRelatedOperations, so the caller formats
     * it.
     */
    @GET(MucApiServiceEndpoints.GetOperationDetail)
    fun operationDetail(
        @Path("operationId") operationId: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseOperationDetail, ServiceError>>

    /**
     * Every filter is optional: null leaves its key out, and a list sends one key per element,
     * e.g. StatusIds [1, 3] gives StatusIds=1&StatusIds=3. Doubles and Booleans go in their
     * toString form, such as 10.5 or true, and the dates are strings whose format the caller
     * chooses.
     */
    @GET(MucApiServiceEndpoints.ListAll)
    fun list(
        @Query("PageSize") pageSize: Int?,
        @Query("PageNumber") pageNumber: Int?,
        @Query("OrderBy") orderBy: String?,
        @Query("OrderDescending") orderDescending: Boolean?,
        @Query("BeginDate") beginDate: String?,
        @Query("EndDate") endDate: String?,
        @Query("MinTransactionValue") minTransactionValue: Double?,
        @Query("MaxTransactionValue") maxTransactionValue: Double?,
        @Query("StatusIds") statusIds: List<Int>?,
        @Query("OperationCreatorIds") operationCreatorIds: List<String>?,
        @Query("TransactionIds") transactionIds: List<Int>?,
        @Query("CanAuthorize") canAuthorize: Boolean?,
        @Query("StatusGroup") statusGroup: List<String>?,
        @Query("TransactionInclusionMode") transactionInclusionMode: Boolean?,
        @Query("IsAccounting") isAccounting: Boolean?,
        @Query("Categories") categories: List<Int>?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseOperationHistoryList, ServiceError>>

    /**
     * functionalityId fills the path, the request is serialized as the body, and the answer is a
     * ResponseGenerateDocument.
     */
    @POST(MucApiServiceEndpoints.GenerateDocument)
    fun generateDocument(
        @Path("functionalityId") functionalityId: String,
        @Body request: RequestGenerateDocument,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGenerateDocument, ServiceError>>

    /**
     * Uses the same path scheme as generateDocument but answers only with a ResponseGeneric.
     */
    @POST(MucApiServiceEndpoints.SendDocument)
    fun sendDocument(
        @Path("functionalityId") functionalityId: String,
        @Body request: RequestSendDocument,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
