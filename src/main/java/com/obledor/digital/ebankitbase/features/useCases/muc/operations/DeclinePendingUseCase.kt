/*
 * Declines a single pending operation by sending a DeclinePendingInput through MucService and
 * mapping the reply to a GenericOutput result. The ServiceInput overrides downcast and forward to
 * typed overloads, and validation accepts every input. Failures come back as RemoteServiceError in
 * both cases: when the server puts an errorObj in a reply that arrived, and when the call itself
 * fails.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.operations

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclinePendingInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class DeclinePendingUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, GenericOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: ServiceInput): Boolean {
        return validateInput(input as DeclinePendingInput)
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return run(input as DeclinePendingInput)
    }

    protected suspend fun validateInput(input: DeclinePendingInput): Boolean {
        return true
    }

    /**
     * This overload is public, unlike the bulk variant's, so a caller that already holds a
     * DeclinePendingInput can call it directly and skip the cast in the override.
     */
    suspend fun run(input: DeclinePendingInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {

        return when (val response = mucService.declinePending(input)) {
            is DataResponse.Success -> {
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
                // Only this failure branch checks for OAuthTokenInvalid. An errorObj inside a
                // reply that arrived never posts EXPIRED, even if it has that code. When the code
                // matches, the session status is posted first and the error is still returned
                // afterwards.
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
