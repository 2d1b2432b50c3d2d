/*
 * Cancels a scheduled operation through ScheduleService and turns the reply into a UseCaseResult
 * of GenericOutput. run makes one service call. A Success reply that still carries errorObj
 * becomes a RemoteServiceError. A DataResponse.Error is passed on as RemoteServiceError, after
 * first checking for an invalid OAuth token, which marks the session EXPIRED through the shared
 * CoreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.schedule

import com.obledor.digital.ebankitbase.features.remote.api.schedule.ScheduleService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.CancelScheduleOperationInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class CancelScheduleOperationUseCase constructor(
    private val scheduleService: ScheduleService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CancelScheduleOperationInput, GenericOutput, UseCaseError<Any>>() {
    /**
     * Accepts every input, so nothing about the cancel request is checked before run.
     */
    override suspend fun validateInput(input: CancelScheduleOperationInput): Boolean {
        return true
    }

    override suspend fun run(input: CancelScheduleOperationInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        when (val response = scheduleService.cancelScheduledOperation(input)) {
            is DataResponse.Success -> {
                // A Success reply can still hold a server error, which is wrapped as ApiError with
                // the reply's headers; the !! holds because errorObj was just found non-null. This
                // branch does not post EXPIRED, even for an invalid OAuth token; only the
                // DataResponse.Error branch does.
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
                // Every DataResponse.Error is returned as RemoteServiceError carrying the
                // service's own error object, whether or not it also expired the session.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
}
