/*
 * Implements MessagesService on top of the shared ObledorService base. The base is handed the
 * Retrofit instance, data store, HTTP client, context, auth manager and core configuration it
 * needs to build MessagesApi calls. Each override runs executeRequest with settings taken from its
 * input and a block that invokes one MessagesApi function with the headers executeRequest
 * supplies. Whatever DataResponse executeRequest produces is returned unchanged. The class keeps
 * no fields of its own, so all state lives in the base.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.api.messages

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitsecuremessages.features.remote.requests.messages.RequestSendSecureMessage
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
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Binds MessagesService to MessagesApi through ObledorService. The class token passed to the base
 * must stay MessagesApi to match the type argument. Every method forwards the input's useCache and
 * extraHeaders, and every method asks for AuthenticationType.Private.
 */
class MessagesServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : MessagesService, ObledorService<MessagesApi>(retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    MessagesApi::class.java,
    coreConfig) {

    override suspend fun getMessageTypes(serviceInput: ServiceInput): DataResponse<ResponseMessageTypes, ServiceError> {
        // Inside the block, this is the block's receiver rather than the service. A Map argument
        // cannot match the service's own getMessageTypes(ServiceInput), so the call resolves to
        // MessagesApi.getMessageTypes. The same resolution applies in every block below.
        return executeRequest(serviceInput.useCache, serviceInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.getMessageTypes(headers)
        }
    }

    override suspend fun getSecureMessages(getSecureMessagesInput: GetSecureMessagesInput): DataResponse<ResponseSecureMessages, ServiceError> {
        // Arguments are positional and must follow MessagesApi's parameter order. pageNumber and
        // pageSize are both Int?, and initDate and endDate are both String?, so a swap would still
        // compile but would send, say, a page size of 20 as PageNr=20.
        return executeRequest(getSecureMessagesInput.useCache, getSecureMessagesInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.getSecureMessages(getSecureMessagesInput.mailboxType,
                getSecureMessagesInput.pageNumber,
                getSecureMessagesInput.pageSize,
                getSecureMessagesInput.initDate,
                getSecureMessagesInput.endDate,
                getSecureMessagesInput.messageType,
                headers)
        }
    }

    override suspend fun getSecureIsReadMessages(getSecureMessagesIsReadInput: GetSecureMessagesIsReadInput): DataResponse<ResponseSecureMessagesIsRead, ServiceError> {
        // The id list is passed through as given, with no check here for empty or duplicate ids.
        return executeRequest(getSecureMessagesIsReadInput.useCache, getSecureMessagesIsReadInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.getSecureIsReadMessages(getSecureMessagesIsReadInput.messagesIds,
                headers)
        }
    }

    override suspend fun getSecureMessagesCounter(serviceInput: ServiceInput): DataResponse<ResponseSecureMessagesCounter, ServiceError> {
        return executeRequest(serviceInput.useCache, serviceInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.getSecureMessagesCounter(headers)
        }
    }

    override suspend fun getMessageDetails(getMessageDetailsInput: GetMessageDetailsInput): DataResponse<ResponseMessageDetails, ServiceError> {
        // The message id only fills the path template; nothing else from the input beyond the
        // cache flag and headers reaches the request.
        return executeRequest(getMessageDetailsInput.useCache, getMessageDetailsInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.getMessageDetails(getMessageDetailsInput.messageId,
                headers)
        }
    }

    override suspend fun markMessageRead(markMessageReadInput: MarkMessageReadInput): DataResponse<ResponseGeneric, ServiceError> {
        // Sends no body; the message id in the path is the only request-specific data.
        return executeRequest(markMessageReadInput.useCache, markMessageReadInput.extraHeaders, AuthenticationType.Private) { headers ->
            this.markMessageRead(markMessageReadInput.messageId,
                headers)
        }
    }

    override suspend fun sendMessage(sendSecureMessageInput: SendSecureMessageInput): DataResponse<ResponseGeneric, ServiceError> {
        // The request body is built positionally as parentMessageId, subject, message and
        // messageTypeId. This order must track the RequestSendSecureMessage constructor, because
        // any two of its parameters sharing a type would swap silently if that constructor were
        // reordered.
        return executeRequest(sendSecureMessageInput.useCache,
            sendSecureMessageInput.extraHeaders,
            AuthenticationType.Private) { headers ->
            this.sendSecureMessage(RequestSendSecureMessage(sendSecureMessageInput.parentMessageId,
                sendSecureMessageInput.subject,
                sendSecureMessageInput.message,
                sendSecureMessageInput.messageTypeId),
                headers)
        }
    }

    override suspend fun deleteSecureMessage(deleteSecureMessageInput: DeleteSecureMessageInput): DataResponse<ResponseGeneric, ServiceError> {
        // Mirrors markMessageRead: no body is built, and the id in the path is the only value
        // taken from the input besides the cache flag and headers.
        return executeRequest(deleteSecureMessageInput.useCache,
            deleteSecureMessageInput.extraHeaders,
            AuthenticationType.Private) { headers ->
            this.deleteSecureMessage(deleteSecureMessageInput.messageId,
                headers)
        }
    }
}
