/*
 * Sends a secure message through MessagesService and turns the reply into a UseCaseResult. A
 * success response can still carry an errorObj, which becomes an ApiError; otherwise the body is
 * mapped to GenericOutput. A failed response is returned as a RemoteServiceError, and an
 * OAuthTokenInvalid API error also posts EXPIRED to the session manager before that result is
 * returned.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.sendMessages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.SendSecureMessageInput

class SendSecureMessageUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<SendSecureMessageInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input; no field of SendSecureMessageInput is checked here.
     */
    override suspend fun validateInput(input: SendSecureMessageInput): Boolean = true

    override suspend fun run(input: SendSecureMessageInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> =
        when (val response = messagesService.sendMessage(input)) {
            is DataResponse.Success -> when {
                // A transport-level success is treated as a failure when the body holds errorObj,
                // which is wrapped with the response headers, so the body must be a
                // BaseApiResponse for the cast to succeed.
                response.data.errorObj != null -> UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            response.data.errorObj!!,
                            (response.data as BaseApiResponse).headers
                        )
                    )
                )

                else -> UseCaseResult.Success(
                    (response.data as ResponseGeneric).mapToOutput()
                )
            }

            is DataResponse.Error -> {
                // An invalid OAuth token marks the session as expired
                when (val error = response.error) {
                    is ServiceError.ApiError -> {
                        // Only an ApiError whose errorCode is exactly OAuthTokenInvalid changes
                        // the session state; every other error is passed through untouched.
                        if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                            // postValue delivers the new status asynchronously to observers on the
                            // main thread, so this works from a coroutine on any thread.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                        }
                    }

                    else -> Unit
                }
                // The original error is returned even when the session was marked expired, so
                // callers still receive the failure.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
}
