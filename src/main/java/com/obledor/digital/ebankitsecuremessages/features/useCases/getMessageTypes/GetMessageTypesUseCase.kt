/*
 * Fetches the list of secure-message types through MessagesService and turns the reply into a
 * UseCaseResult. run passes the ServiceInput straight to getMessageTypes, then takes one of three
 * paths. A Success reply that carries errorObj becomes an ApiError. A clean reply is cast to
 * ResponseMessageTypes and mapped by mapToOutput and mapToOutputList into domain MessageType
 * values. A transport error is returned after a check that can mark the shared session in
 * CoreModuleDataStore as EXPIRED.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.getMessageTypes

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetMessageTypesOutput
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.MessageType
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageTypes

class GetMessageTypesUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, GetMessageTypesOutput, UseCaseError<ServiceError>>() {

    /**
     * Every input is accepted, so run is reached with whatever ServiceInput the caller supplies.
     */
    override suspend fun validateInput(input: ServiceInput) = true

    override suspend fun run(input: ServiceInput): UseCaseResult<GetMessageTypesOutput, UseCaseError<ServiceError>> {
        return when (val response = messagesService.getMessageTypes(input)) {
            is DataResponse.Success -> {
                val responseObject: ResponseObject<*> = response.data
                // A reply can arrive as DataResponse.Success and still hold a server error. That
                // case is returned as an ApiError carrying the reply's headers, and it never
                // reaches the cast below.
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
                    // The cast assumes getMessageTypes answers with a ResponseMessageTypes; any
                    // other ResponseObject subtype throws ClassCastException here.
                    val output = mapToOutput(responseObject as ResponseMessageTypes)
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val serviceErrorMapped = response.error
                // Only this branch looks for the exact code OAuthTokenInvalid. An errorObj with
                // that code inside a Success reply is returned without touching the session.
                if (serviceErrorMapped is ServiceError.ApiError && serviceErrorMapped.errorObj.errorCode == "OAuthTokenInvalid") {
                    // The session is flagged EXPIRED in the core store, and the same error is
                    // still returned below, so session observers and the caller both see the
                    // failure.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceErrorMapped))
            }
        }
    }

    private fun mapToOutput(messageTypesResponse: ResponseMessageTypes): GetMessageTypesOutput {
        // When result is null, the output is built with named arguments. The list parameter keeps
        // its declared default, while operationId, progressObj, refreshContext and headers are
        // still copied.
        val output = messageTypesResponse.result?.let {
            GetMessageTypesOutput(
                mapToOutputList(it),
                messageTypesResponse.operationId,
                messageTypesResponse.progressObj,
                messageTypesResponse.refreshContext,
                messageTypesResponse.headers
            )
        } ?: kotlin.run {
            GetMessageTypesOutput(
                operationId = messageTypesResponse.operationId,
                progressObj = messageTypesResponse.progressObj,
                refreshContext = messageTypesResponse.refreshContext,
                headers = messageTypesResponse.headers
            )
        }
        return output
    }

    private fun mapToOutputList(messageTypesDTO: List<MessageTypeDTO>): List<MessageType> {
        // Mapping is one to one and keeps order: two DTOs in give two MessageType values in the
        // same order, and an empty list gives an empty list.
        return messageTypesDTO.map { messageType ->
            MessageType(
                messageType.allowInFront,
                messageType.description,
                messageType.id,
                messageType.parentId
            )
        }
    }
}
