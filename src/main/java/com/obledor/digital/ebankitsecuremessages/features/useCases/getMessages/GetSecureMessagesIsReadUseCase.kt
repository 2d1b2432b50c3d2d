/*
 * Asks MessagesService which secure messages are read and returns the answer as a list of
 * SecureMessageIsRead pairs. run forwards the GetSecureMessagesIsReadInput to
 * getSecureIsReadMessages. A reply with errorObj becomes an ApiError, and a clean reply is cast to
 * ResponseSecureMessagesIsRead and flattened by mapToOutput and mapToOutputList. A transport error
 * is returned after EXPIRED is posted to the shared session store when its code is
 * OAuthTokenInvalid.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetSecureMessagesIsReadOutput
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.SecureMessageIsRead
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageIsReadOutputDTO
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesIsRead
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesIsReadInput

class GetSecureMessagesIsReadUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<GetSecureMessagesIsReadInput, GetSecureMessagesIsReadOutput, UseCaseError<ServiceError>>() {

    /**
     * Always true, so no input is stopped before run.
     */
    override suspend fun validateInput(input: GetSecureMessagesIsReadInput) = true

    override suspend fun run(input: GetSecureMessagesIsReadInput): UseCaseResult<GetSecureMessagesIsReadOutput, UseCaseError<ServiceError>> {
        return when (val response = messagesService.getSecureIsReadMessages(input)) {
            is DataResponse.Success -> {
                val responseObject: ResponseObject<*> = response.data
                // A Success reply can still hold a server error. It is wrapped as an ApiError with
                // the reply headers, and the !! relies on the null check on this line.
                if (responseObject.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseObject.errorObj!!,
                                responseObject.headers
                            )
                        )
                    )
                } else {
                    // The cast assumes getSecureIsReadMessages answers with a
                    // ResponseSecureMessagesIsRead; any other subtype throws ClassCastException.
                    val output = mapToOutput(responseObject as ResponseSecureMessagesIsRead)
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val serviceErrorMapped = response.error
                // Only a DataResponse.Error carrying an ApiError with the exact code
                // OAuthTokenInvalid changes the session. Other errors, and an errorObj found in a
                // Success reply, leave the session status as it was.
                if (serviceErrorMapped is ServiceError.ApiError && serviceErrorMapped.errorObj.errorCode == "OAuthTokenInvalid") {
                    // EXPIRED is posted to the core session store before the error result is
                    // built, so the caller still receives the error after the session has been
                    // flagged.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceErrorMapped))
            }
        }
    }

    private fun mapToOutput(isReadResponse: ResponseSecureMessagesIsRead): GetSecureMessagesIsReadOutput {
        // A null result falls through to the named-argument constructor below. The list keeps its
        // declared default there, while the reply-level fields are copied either way.
        val output = isReadResponse.result?.let {
            GetSecureMessagesIsReadOutput(
                mapToOutputList(it),
                isReadResponse.operationId,
                isReadResponse.progressObj,
                isReadResponse.refreshContext,
                isReadResponse.headers
            )
        } ?: kotlin.run {
            GetSecureMessagesIsReadOutput(
                operationId = isReadResponse.operationId,
                progressObj = isReadResponse.progressObj,
                refreshContext = isReadResponse.refreshContext,
                headers = isReadResponse.headers
            )
        }
        return output
    }

    private fun mapToOutputList(messagesIsReadDTO: List<MessageIsReadOutputDTO>): List<SecureMessageIsRead> {
        // Each DTO keeps only messageId and isRead, in input order. For example, DTOs for message
        // A read and message B unread become (A, true) and (B, false), and an empty list stays
        // empty.
        return messagesIsReadDTO.map { messageIsRead ->
            SecureMessageIsRead(
                messageIsRead.messageId,
                messageIsRead.isRead
            )
        }
    }
}
