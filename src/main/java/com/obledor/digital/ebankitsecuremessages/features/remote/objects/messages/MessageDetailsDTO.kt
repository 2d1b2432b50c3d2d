/*
 * Holds the full data of one message as read from JSON, with each property bound to its
 * @SerializedName key and the class Serializable. Unlike IMessageItemDTO, its properties are
 * read-only vals. It adds isAnswer and a messageType string next to messageTypeId, and has no
 * groupMessageId.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nullable strings and relatedId may be null. Dates are kept as unparsed strings, so any
 * parsing falls to the code that reads them.
 */
data class MessageDetailsDTO(
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("creationDate")
    val creationDate: String?,
    @SerializedName("isAnswer")
    val isAnswer: Boolean,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("isRead")
    val isRead: Boolean,
    @SerializedName("isSent")
    val isSent: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("messageId")
    val messageId: Int,
    @SerializedName("messageType")
    val messageType: String?,
    @SerializedName("messageTypeId")
    val messageTypeId: Int,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("readDate")
    val readDate: String?,
    @SerializedName("relatedId")
    val relatedId: Int?,
    @SerializedName("subject")
    val subject: String?
): Serializable
