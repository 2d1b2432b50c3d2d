/*
 * Holds one message entry as read from JSON by Gson. Each property is bound to the key named in
 * its @SerializedName annotation, and the class implements Serializable so it can go through Java
 * serialization, including inside a page of results.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are mutable vars. Dates stay raw strings, and relatedId and groupMessageId are
 * nullable Ints, so an absent value stays null rather than becoming zero.
 */
data class IMessageItemDTO(
    @SerializedName("creationDate")
    var creationDate: String?,
    @SerializedName("isDeleted")
    var isDeleted: Boolean,
    @SerializedName("isRead")
    var isRead: Boolean,
    @SerializedName("isSent")
    var isSent: Boolean,
    @SerializedName("messageId")
    var messageId: Int,
    @SerializedName("messageTypeId")
    var messageTypeId: Int,
    @SerializedName("modified")
    var modified: String?,
    @SerializedName("readDate")
    var readDate: String?,
    @SerializedName("relatedId")
    var relatedId: Int?,
    @SerializedName("subject")
    var subject: String?,
    @SerializedName("clientId")
    var clientId: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("groupMessageId")
    var groupMessageId: Int?
    ) : Serializable
