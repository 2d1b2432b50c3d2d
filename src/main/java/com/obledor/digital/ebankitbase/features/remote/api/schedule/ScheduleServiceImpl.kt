/*
 * Implements ScheduleService by passing each call through executeRequest from the ObledorService
 * base class. That call receives the input's cache flag, its extra headers and the authentication
 * type, and runs a block against ScheduleApi with the header map it builds. Each method copies
 * fields of its input object into the matching ScheduleApi parameters, so the input classes and
 * the API signature must change together. All three calls request private authentication.
 */
package com.obledor.digital.ebankitbase.features.remote.api.schedule

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.requests.schedule.UpdateSkipNextRecurrenceRequest
import com.obledor.digital.ebankitbase.features.remote.responses.schedule.scheduledOperations.ResponseListScheduledOperations
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.CancelScheduleOperationInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.SkipNextRecurrenceScheduledOperationInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The constructor arguments are only forwarded to ObledorService, together with
 * ScheduleApi::class.java, which identifies the Retrofit interface that the request blocks run
 * against.
 */
class ScheduleServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<ScheduleApi>(
    retrofit, coreModuleDataStore, httpClient, appContext,
    authManagerService, ScheduleApi::class.java, coreConfig
), ScheduleService {

    override suspend fun listScheduledOperations(
        listScheduledOperationsInput: ListScheduledOperationsInput
    ): DataResponse<ResponseListScheduledOperations, ServiceError> {
        // The unqualified call inside the block resolves to ScheduleApi's listScheduledOperations,
        // not back to this override, because only that signature matches the named arguments.
        // Every filter is passed through unchanged, so a null field in the input means that filter
        // is not sent.
        return executeRequest(
            listScheduledOperationsInput.useCache, listScheduledOperationsInput.extraHeaders, AuthenticationType.Private
        ) { map ->
            listScheduledOperations(
                accountIdList = listScheduledOperationsInput.accountIdList,
                transactionTypeIdList = listScheduledOperationsInput.transactionTypeIdList,
                scheduleTypeId = listScheduledOperationsInput.scheduleTypeId,
                statusIdList = listScheduledOperationsInput.statusIdList,
                amountFrom = listScheduledOperationsInput.amountFrom,
                amountTo = listScheduledOperationsInput.amountTo,
                pageSize = listScheduledOperationsInput.pageSize,
                pageNumber = listScheduledOperationsInput.pageNumber,
                orderBy = listScheduledOperationsInput.orderBy,
                orderDescending = listScheduledOperationsInput.orderDescending,
                dateFrom = listScheduledOperationsInput.dateFrom,
                dateTo = listScheduledOperationsInput.dateTo,
                headerMap = map
            )
        }
    }

    override suspend fun cancelScheduledOperation(
        cancelScheduledOperationInput: CancelScheduleOperationInput
    ): DataResponse<ResponseGeneric, ServiceError> {
        // Only the schedule id is taken from the input, and it becomes the {scheduleId} segment of
        // the cancel endpoint path.
        return executeRequest(
            cancelScheduledOperationInput.useCache, cancelScheduledOperationInput.extraHeaders, AuthenticationType.Private
        ) { map ->
            cancelScheduledOperation(
                scheduleId = cancelScheduledOperationInput.scheduleId,
                headerMap = map
            )
        }
    }

    override suspend fun skipNextRecurrenceScheduledOperation(
        skipNextRecurrenceScheduledOperationInput: SkipNextRecurrenceScheduledOperationInput
    ): DataResponse<ResponseGeneric, ServiceError> {
        // The skip flag is wrapped into an UpdateSkipNextRecurrenceRequest body. That body is
        // passed positionally after the named scheduleId, which Kotlin accepts only while it sits
        // in its declared second position, so reordering ScheduleApi's parameters would break this
        // call.
        return executeRequest(
            skipNextRecurrenceScheduledOperationInput.useCache,
            skipNextRecurrenceScheduledOperationInput.extraHeaders,
            AuthenticationType.Private
        ) { map ->
            updateSkipNextRecurrenceScheduledOperation(
                scheduleId = skipNextRecurrenceScheduledOperationInput.scheduleId,
                UpdateSkipNextRecurrenceRequest(skipNextRecurrenceScheduledOperationInput.skipNextRecurrence),
                headerMap = map
            )
        }
    }
}
