/*
 * Request body for sending a secure message, serialized by Gson under the annotated keys; only
 * messageTypeId cannot be null.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.requests.messages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestSendSecureMessage(
    @SerializedName("parentMessageId")
    val parentMessageId: Int?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("messageTypeId")
    val messageTypeId: Int
) : Serializable
