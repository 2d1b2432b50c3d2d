/*
 * Starts an interaction through MucService and turns the reply into a UseCaseResult for callers of
 * the UseCaseInteractor base. run makes one cancel call and sorts the reply three ways. A success
 * body with no error object is mapped to a GenericOutput. A success body that still carries an
 * error object becomes a remote service error, and a DataResponse.Error is passed on as a remote
 * service error. Only that last branch may also mark the shared session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.interaction

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.CancelInteractionServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class CancelInteractionUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CancelInteractionServiceInput, GenericOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: CancelInteractionServiceInput): Boolean {
        // No field of the input is checked here, so any value goes straight to the cancel call.
        return true
    }

    override suspend fun run(
        input: CancelInteractionServiceInput
    ): UseCaseResult<GenericOutput, out UseCaseError<out UseCaseError<out Any>>> {
        return when (val response = mucService.cancel(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // A reply can arrive as DataResponse.Success yet hold an error object in its body;
                // it is reported as an ApiError built with the reply headers, never as success.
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
                    // Posting EXPIRED to the shared session store lets session observers react,
                    // and the same error is still returned on the next step whether or not this
                    // runs.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
}
