/*
 * Marks a secure message as read through MessagesService and reports the outcome as a
 * UseCaseResult carrying a GenericOutput. The branching follows the same shape as the message-list
 * use case. A body without errorObj becomes a Success, while a body with errorObj or a transport
 * failure becomes a RemoteServiceError. An ApiError with code "OAuthTokenInvalid" also sets the
 * shared session status to EXPIRED.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.MarkMessageReadInput

class MarkMessageReadUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<MarkMessageReadInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * No input is rejected, so any message id reaches the service.
     */
    override suspend fun validateInput(input: MarkMessageReadInput): Boolean = true

    override suspend fun run(input: MarkMessageReadInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        // One service call per run, with no retry.
        return when (val result = messagesService.markMessageRead(input)) {
            is DataResponse.Success -> {
                result.data.let {
                    // A transport success with an errorObj in its body is treated as a failure, so
                    // the read mark is not reported as done.
                    if (it.errorObj != null) {
                        UseCaseResult.Error(
                            error = UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    it.errorObj!!,
                                    it.headers,
                                )
                            )
                        )
                    } else {
                        // Only a response without errorObj is converted to the GenericOutput
                        // returned on success.
                        UseCaseResult.Success(it.mapToOutput())
                    }
                }
            }

            is DataResponse.Error -> {
                // Each branch yields a RemoteServiceError, which is wrapped into
                // UseCaseResult.Error below.
                when (val error = result.error) {
                    is ServiceError.ApiError -> {
                        // An invalid OAuth token means the session has expired
                        if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                            // Session expiry is signalled in addition to returning the error, not
                            // instead of it.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                        }
                        UseCaseError.RemoteServiceError(error)
                    }

                    else -> UseCaseError.RemoteServiceError(error)
                }.let {
                    // Callers receive the same error shape for API and non-API failures.
                    UseCaseResult.Error(
                        error = it
                    )
                }
            }
        }
    }

}
