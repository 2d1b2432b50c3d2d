/*
 * Carries one message's read state: a message id and its read flag, bound to the JSON keys
 * messageId and isRead.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageIsReadOutputDTO(
    @SerializedName("messageId")
    val messageId: Int,
    @SerializedName("isRead")
    val isRead: Boolean
) : Serializable
