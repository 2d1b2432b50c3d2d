/*
 * Asks ScheduleService to skip the next recurrence of a scheduled operation and reports the
 * outcome as a UseCaseResult of GenericOutput. One service call feeds a single when. A Success
 * without errorObj is mapped through mapToOutput, while a Success with errorObj or any
 * DataResponse.Error becomes RemoteServiceError. An OAuthTokenInvalid code on a DataResponse.Error
 * also marks the session EXPIRED in the shared CoreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.schedule

import com.obledor.digital.ebankitbase.features.remote.api.schedule.ScheduleService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.SkipNextRecurrenceScheduledOperationInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class SkipNextRecurrenceScheduledOperationUseCase constructor(
    private val scheduleService: ScheduleService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<SkipNextRecurrenceScheduledOperationInput, GenericOutput, UseCaseError<Any>>() {
    /**
     * Accepts every input without checks.
     */
    override suspend fun validateInput(input: SkipNextRecurrenceScheduledOperationInput): Boolean {
        return true
    }

    override suspend fun run(input: SkipNextRecurrenceScheduledOperationInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        when (val response = scheduleService.skipNextRecurrenceScheduledOperation(input)) {
            is DataResponse.Success -> {
                // An errorObj on a Success reply is rewrapped as ApiError with the reply headers,
                // and the !! relies on the null check just above. This branch never posts EXPIRED,
                // even for OAuthTokenInvalid.
                if (response.data.errorObj != null) {
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(response.data.errorObj!!, response.data.headers)))
                } else {
                    return UseCaseResult.Success(response.data.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                if (error is ServiceError.ApiError) {
                    // An invalid OAuth token means the session has expired
                    if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }

                }
                // The error is returned unchanged inside RemoteServiceError, whether or not the
                // session was marked expired.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
}
