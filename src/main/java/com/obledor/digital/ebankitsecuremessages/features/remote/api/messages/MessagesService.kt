/*
 * Defines the suspend-level contract for the secure messages calls, with one function per
 * MessagesApi endpoint. Each function takes an input object carrying the cache flag, extra headers
 * and any call-specific fields. Each returns the DataResponse itself rather than a Deferred, so
 * callers simply suspend. MessagesServiceImpl implements the contract by forwarding each input
 * into the matching MessagesApi call.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.api.messages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageDetails
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageTypes
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessages
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesCounter
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesIsRead
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.DeleteSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetMessageDetailsInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesIsReadInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.MarkMessageReadInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.SendSecureMessageInput

interface MessagesService {
    /**
     * Takes a plain ServiceInput because the endpoint needs nothing beyond the cache flag and
     * extra headers; the same holds for getSecureMessagesCounter.
     */
    suspend fun getMessageTypes(serviceInput: ServiceInput): DataResponse<ResponseMessageTypes, ServiceError>
    suspend fun getSecureMessages(getSecureMessagesInput: GetSecureMessagesInput): DataResponse<ResponseSecureMessages, ServiceError>
    suspend fun getSecureIsReadMessages(getSecureMessagesIsReadInput: GetSecureMessagesIsReadInput): DataResponse<ResponseSecureMessagesIsRead, ServiceError>
    suspend fun getSecureMessagesCounter(serviceInput: ServiceInput): DataResponse<ResponseSecureMessagesCounter, ServiceError>
    suspend fun getMessageDetails(getMessageDetailsInput: GetMessageDetailsInput): DataResponse<ResponseMessageDetails, ServiceError>
    suspend fun markMessageRead(markMessageReadInput: MarkMessageReadInput): DataResponse<ResponseGeneric, ServiceError>
    /**
     * Named sendMessage here but maps to MessagesApi.sendSecureMessage, where the implementation
     * turns the input's fields into a RequestSendSecureMessage body.
     */
    suspend fun sendMessage(sendSecureMessageInput: SendSecureMessageInput): DataResponse<ResponseGeneric, ServiceError>
    /**
     * Like markMessageRead and sendMessage, the result type is the shared ResponseGeneric rather
     * than a feature-specific response.
     */
    suspend fun deleteSecureMessage(
        deleteSecureMessageInput: DeleteSecureMessageInput
    ): DataResponse<ResponseGeneric, ServiceError>
}
