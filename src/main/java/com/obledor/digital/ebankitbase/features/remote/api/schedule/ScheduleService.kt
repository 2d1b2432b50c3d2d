/*
 * Defines the suspending operations for scheduled operations: list, cancel, and skip the next
 * recurrence. Each takes one input object and returns a DataResponse holding either the result or
 * a ServiceError, so callers handle failure as a value rather than an exception.
 * ScheduleServiceImpl implements it on top of ScheduleApi.
 */
package com.obledor.digital.ebankitbase.features.remote.api.schedule

import com.obledor.digital.ebankitbase.features.remote.responses.schedule.scheduledOperations.ResponseListScheduledOperations
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.CancelScheduleOperationInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.SkipNextRecurrenceScheduledOperationInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface ScheduleService {

    suspend fun listScheduledOperations(
        listScheduledOperationsInput: ListScheduledOperationsInput
    ): DataResponse<ResponseListScheduledOperations, ServiceError>

    suspend fun cancelScheduledOperation(
        cancelScheduledOperationInput: CancelScheduleOperationInput
    ): DataResponse<ResponseGeneric, ServiceError>


    /**
     * The skip flag travels inside the input object, and the implementation wraps it into the
     * request body.
     */
    suspend fun skipNextRecurrenceScheduledOperation(
        skipNextRecurrenceScheduledOperationInput: SkipNextRecurrenceScheduledOperationInput
    ): DataResponse<ResponseGeneric, ServiceError>
}
