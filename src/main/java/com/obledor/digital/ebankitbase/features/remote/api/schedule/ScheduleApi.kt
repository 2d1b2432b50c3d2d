/*
 * Declares the Retrofit contract for scheduled operations. One GET lists them, with optional
 * filters, paging and sorting sent as query parameters. Two POSTs act on a single operation whose
 * schedule id goes into the path: one cancels it and one skips its next recurrence. Every method
 * takes a header map from the caller and returns a Deferred that wraps either the typed response
 * or a ServiceError. ScheduleServiceImpl calls these methods inside its executeRequest blocks,
 * which supply the header map.
 */
package com.obledor.digital.ebankitbase.features.remote.api.schedule

import com.obledor.digital.ebankitbase.features.remote.requests.schedule.UpdateSkipNextRecurrenceRequest
import com.obledor.digital.ebankitbase.features.remote.responses.schedule.scheduledOperations.ResponseListScheduledOperations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so the all-null defaults send
     * an unfiltered request. A list is sent as one repeated parameter per element, for example
     * AccountIds=a&AccountIds=b.
     */
    @GET(ScheduleApiServiceEndpoints.ListScheduledOperations)
    fun listScheduledOperations(
        @Query(value = "AccountIds") accountIdList: List<String>? = null,
        @Query(value = "TransactionTypeIds") transactionTypeIdList: List<Int>? = null,
        @Query(value = "ScheduleTypeId") scheduleTypeId: Int? = null,
        @Query(value = "StatusIds") statusIdList: List<Int>? = null,
        @Query(value = "AmountFrom") amountFrom: Double? = null,
        @Query(value = "AmountTo") amountTo: Double? = null,
        @Query(value = "PageSize") pageSize: Int? = null,
        @Query(value = "PageNumber") pageNumber: Int? = null,
        @Query(value = "OrderBy") orderBy: String? = null,
        @Query(value = "OrderDescending") orderDescending: Boolean? = null,
        @Query(value = "DateFrom") dateFrom: String? = null,
        @Query(value = "DateTo") dateTo: String? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseListScheduledOperations, ServiceError>>

    @POST(ScheduleApiServiceEndpoints.CancelScheduledOperation)
    fun cancelScheduledOperation(
        @Path(value = "scheduleId") scheduleId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @POST(ScheduleApiServiceEndpoints.UpdateSkipNextRecurrenceScheduledOperation)
    fun updateSkipNextRecurrenceScheduledOperation(
        @Path(value = "scheduleId") scheduleId: Int,
        @Body body: UpdateSkipNextRecurrenceRequest,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
