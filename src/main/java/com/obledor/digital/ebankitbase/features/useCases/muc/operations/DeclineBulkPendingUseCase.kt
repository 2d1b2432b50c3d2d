/*
 * Declines a bulk set of pending operations by sending a DeclineBulkPendingInput to MucService and
 * turning the reply into a UseCaseResult. The validateInput and run overrides that take a
 * ServiceInput cast it down and delegate to the typed overloads, so callers must pass a
 * DeclineBulkPendingInput. A reply that arrives with an error object becomes a RemoteServiceError.
 * A failed call also becomes a RemoteServiceError, and if it is an ApiError with code
 * OAuthTokenInvalid, the shared session is first marked expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.operations

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclineBulkPendingInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class DeclineBulkPendingUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, GenericOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: ServiceInput): Boolean {
        // The cast throws ClassCastException for any other ServiceInput. Because the cast gives
        // the argument the static type DeclineBulkPendingInput, the call binds to the typed
        // overload below rather than back to this override.
        return validateInput(input as DeclineBulkPendingInput)
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return run(input as DeclineBulkPendingInput)
    }

    protected suspend fun validateInput(input: DeclineBulkPendingInput): Boolean {
        // No checks are made, so every input of the right type passes validation.
        return true
    }

    protected suspend fun run(input: DeclineBulkPendingInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return when (val response = mucService.declineBulkPending(input)) {
            is DataResponse.Success -> {
                // A reply that arrived but carries errorObj counts as a failure and is rebuilt as
                // an ApiError that keeps the reply's headers.
                if (response.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!, response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error
                    )
                )
            }
        }
    }

}
