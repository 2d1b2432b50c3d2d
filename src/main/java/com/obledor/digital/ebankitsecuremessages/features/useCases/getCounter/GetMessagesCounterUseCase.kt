/*
 * Fetches the secure-message counter through the messages service and turns the outcome into a
 * use-case result. It follows the same path as deletion: no input checks, one service call, and
 * body errors turned into API errors with headers. An invalid-token error also posts an expired
 * session status before the error is returned. A private mapper builds the counter output from the
 * response and passes the result only when it is present.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.getCounter

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetMessagesCounterOutput
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesCounter

class GetMessagesCounterUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, GetMessagesCounterOutput, UseCaseError<Any>>() {

    /**
     * Always true, so any input reaches the service call.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<GetMessagesCounterOutput, UseCaseError<Any>> {
        val response = messagesService.getSecureMessagesCounter(input)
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
                // Only an ApiError carries an error code to check; other service errors skip the
                // session check and are returned as they are.
                val remoteServiceError = response.error
                // An invalid token means the session has expired
                if (remoteServiceError is ServiceError.ApiError && remoteServiceError.errorObj.errorCode == "OAuthTokenInvalid") coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                    SessionStatus.EXPIRED)
                UseCaseResult.Error(UseCaseError.RemoteServiceError(remoteServiceError))
            }
        }
    }

    /**
     * When result is null, the output is built with named arguments, so its first field takes the
     * constructor's default. In both branches operationId, progressObj, refreshContext and headers
     * are copied from the response.
     */
    private fun ResponseSecureMessagesCounter.mapToOutput() =
        result?.let { GetMessagesCounterOutput(it, this.operationId, this.progressObj, this.refreshContext, this.headers) }
            ?: run { GetMessagesCounterOutput(operationId = this.operationId, progressObj = this.progressObj, refreshContext = this.refreshContext, headers = this.headers) }
}
