/*
 * Starts an interaction through MucService and turns the reply into a UseCaseResult, following the
 * same shape as the cancel use case. run makes one start call and sorts the reply three ways. A
 * clean success body is mapped to a GenericOutput. A success body holding an error object becomes
 * a remote service error, and a DataResponse.Error is wrapped as a remote service error. An
 * OAuthTokenInvalid code in that last case also sets the shared session status to EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.interaction

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.StartInteractionServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class StartInteractionUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<StartInteractionServiceInput, GenericOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: StartInteractionServiceInput): Boolean {
        // Validation always passes, so any input reaches the start call unchanged.
        return true
    }

    override suspend fun run(
        input: StartInteractionServiceInput
    ): UseCaseResult<GenericOutput, out UseCaseError<out UseCaseError<out Any>>> {
        return when (val response = mucService.start(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // Transport success does not mean business success: an error object in the body is
                // rewrapped with the reply headers as an ApiError.
                if (data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                data.errorObj!!,
                                data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                val error = response.error
                // An invalid OAuth token means the session is no longer valid
                if (error is ServiceError.ApiError
                    && error.errorObj.errorCode == "OAuthTokenInvalid"
                )
                    // Only an ApiError with exactly this code expires the session; any other error
                    // code is returned without touching session state.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
}
