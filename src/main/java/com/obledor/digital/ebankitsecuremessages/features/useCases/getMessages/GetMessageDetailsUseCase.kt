/*
 * Loads the full details of one secure message through MessagesService and returns them as a
 * GetMessageDetailsOutput. run passes the GetMessageDetailsInput to getMessageDetails and turns a
 * server errorObj or a transport error into a RemoteServiceError. On a clean reply it casts the
 * reply to ResponseMessageDetails and copies its result fields in mapToOutput. A transport error
 * whose code is OAuthTokenInvalid also sets the shared session status in CoreModuleDataStore to
 * EXPIRED.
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
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetMessageDetailsOutput
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageDetails
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetMessageDetailsInput

class GetMessageDetailsUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<GetMessageDetailsInput, GetMessageDetailsOutput, UseCaseError<ServiceError>>() {

    /**
     * No input is rejected; every GetMessageDetailsInput goes straight to run.
     */
    override suspend fun validateInput(input: GetMessageDetailsInput) = true

    override suspend fun run(input: GetMessageDetailsInput): UseCaseResult<GetMessageDetailsOutput, UseCaseError<ServiceError>> {
        return when (val response = messagesService.getMessageDetails(input)) {
            is DataResponse.Success -> {
                val responseObject: ResponseObject<*> = response.data
                // errorObj is checked before the cast so that a failed reply is never mapped. It
                // is returned as an ApiError together with the reply headers, and the !! relies on
                // this null check.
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
                    // Relies on getMessageDetails answering with a ResponseMessageDetails; another
                    // subtype makes this cast throw ClassCastException.
                    val output = mapToOutput(responseObject as ResponseMessageDetails)
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val serviceErrorMapped = response.error
                // The session is marked expired only for a DataResponse.Error whose ApiError code
                // is exactly OAuthTokenInvalid. Any other error, including an errorObj inside a
                // Success reply, is returned without touching the session.
                if (serviceErrorMapped is ServiceError.ApiError && serviceErrorMapped.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceErrorMapped))
            }
        }
    }

    private fun mapToOutput(messageDetailsResponse: ResponseMessageDetails): GetMessageDetailsOutput {
        // Arguments are positional, so their order must match the GetMessageDetailsOutput
        // constructor: the fourteen message fields from result come first, then the four
        // reply-level fields.
        return messageDetailsResponse.result?.let {
            GetMessageDetailsOutput(
                it.clientId,
                it.creationDate,
                it.isAnswer,
                it.isDeleted,
                it.isRead,
                it.isSent,
                it.message,
                it.messageId,
                it.messageType,
                it.messageTypeId,
                it.modified,
                it.readDate,
                it.relatedId,
                it.subject,
                messageDetailsResponse.operationId,
                messageDetailsResponse.progressObj,
                messageDetailsResponse.refreshContext,
                messageDetailsResponse.headers
            )
        } ?: kotlin.run {
            // With no result, only the reply-level fields are set by name and every message field
            // keeps its constructor default. Callers then get a Success with no message data
            // rather than an error.
            GetMessageDetailsOutput(
                operationId = messageDetailsResponse.operationId,
                progressObj = messageDetailsResponse.progressObj,
                refreshContext = messageDetailsResponse.refreshContext,
                headers = messageDetailsResponse.headers
            )
        }
    }
}
