/*
 * Deletes a secure message through the messages service and turns the outcome into a use-case
 * result. The use case skips input checks and calls the service once. It maps a success body to a
 * generic output unless the body holds an error object, which becomes an API error carrying the
 * response headers. A failed call whose API error code marks the token invalid also posts an
 * expired status to the shared session manager before the error is returned.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.delete

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.DeleteSecureMessageInput

class DeleteSecureMessageUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DeleteSecureMessageInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so any delete request reaches the service.
     */
    override suspend fun validateInput(input: DeleteSecureMessageInput): Boolean {
        return true
    }

    override suspend fun run(input: DeleteSecureMessageInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        val response = messagesService.deleteSecureMessage(input)
        return when (response) {
            is DataResponse.Success -> {
                val output = response.data

                // A successful call can still carry an API error in its body
                output.errorObj?.let {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(it,
                        output.headers)))
                } ?: UseCaseResult.Success(output.mapToOutput())
            }
            is DataResponse.Error -> {
                val remoteServiceError = response.error
                // An invalid token means the session has expired
                if (remoteServiceError is ServiceError.ApiError && remoteServiceError.errorObj.errorCode == "OAuthTokenInvalid") coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                    SessionStatus.EXPIRED)
                // The service error is wrapped unchanged, whether or not the session was just
                // marked expired.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(remoteServiceError))
            }
        }
    }
}
