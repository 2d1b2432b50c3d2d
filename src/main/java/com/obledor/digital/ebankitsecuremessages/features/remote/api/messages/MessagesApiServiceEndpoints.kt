/*
 * Holds the relative paths used by MessagesApi, all built from the private API_VERSION prefix.
 * They must stay const because Retrofit annotation arguments have to be compile-time constants.
 * The leading slash makes Retrofit resolve each path from the host root rather than from the base
 * URL's path.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.api.messages

object MessagesApiServiceEndpoints {
    private const val API_VERSION = "v1"

    const val GetMessageTypes: String = "/$API_VERSION/communications/messages/message-types"
    const val GetSecureMessages: String = "/$API_VERSION/communications/messages/secure-messages"
    const val GetMessageDetails: String = "/$API_VERSION/communications/messages/secure-messages/{messageId}"
    const val GetReadMessages: String = "/$API_VERSION/communications/messages/secure-messages/read-messages"
    const val GetMessagesCounter: String = "/$API_VERSION/communications/messages/secure-messages/count"
    const val MarkMessageRead: String = "/$API_VERSION/communications/messages/secure-messages/{messageId}/read"
    const val SendMessage: String = "/$API_VERSION/communications/messages/secure-messages/send"
    const val DeleteSecureMessage: String = "/$API_VERSION/communications/messages/secure-messages/{messageId}"
}
