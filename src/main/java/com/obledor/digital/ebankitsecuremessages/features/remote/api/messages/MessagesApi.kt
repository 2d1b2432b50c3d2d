/*
 * Declares the Retrofit endpoints of the secure messages feature. Each function pairs an HTTP verb
 * and a path constant from MessagesApiServiceEndpoints with its query, path and body bindings.
 * Each returns a Deferred DataResponse that holds either the typed response or a ServiceError.
 * MessagesServiceImpl reaches these functions through the receiver of its executeRequest blocks
 * and fills every headerMap with the headers that executeRequest hands in.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.api.messages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitsecuremessages.features.remote.requests.messages.RequestSendSecureMessage
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageDetails
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseMessageTypes
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessages
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesCounter
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessagesIsRead
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesApi {
    @GET(MessagesApiServiceEndpoints.GetMessageTypes)
    fun getMessageTypes(
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseMessageTypes, ServiceError>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so MailboxType is the only one
     * always sent; for example mailboxType 1 and pageNumber 2 with everything else null yields
     * ?MailboxType=1&PageNr=2.
     */
    @GET(MessagesApiServiceEndpoints.GetSecureMessages)
    fun getSecureMessages(
        @Query("MailboxType") mailboxType: Int,
        @Query("PageNr") pageNumber: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("InitDate") initDate: String?,
        @Query("EndDate") endDate: String?,
        @Query("MessageType") messageType: Int?,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseSecureMessages, ServiceError>>

    @GET(MessagesApiServiceEndpoints.GetReadMessages)
    fun getSecureIsReadMessages(
        @Query("messageIds") messagesIds: List<Int>,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseSecureMessagesIsRead, ServiceError>>

    @GET(MessagesApiServiceEndpoints.GetMessagesCounter)
    fun getSecureMessagesCounter(
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseSecureMessagesCounter, ServiceError>>

    @GET(MessagesApiServiceEndpoints.GetMessageDetails)
    fun getMessageDetails(
        @Path("messageId") messageId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseMessageDetails, ServiceError>>

    @POST(MessagesApiServiceEndpoints.MarkMessageRead)
    fun markMessageRead(
        @Path("messageId") messageId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @POST(MessagesApiServiceEndpoints.SendMessage)
    fun sendSecureMessage(
        @Body body: RequestSendSecureMessage,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * Uses the same path constant value as getMessageDetails, so only the DELETE verb tells the
     * two calls apart.
     */
    @DELETE(MessagesApiServiceEndpoints.DeleteSecureMessage)
    fun deleteSecureMessage(
        @Path("messageId") messageId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
