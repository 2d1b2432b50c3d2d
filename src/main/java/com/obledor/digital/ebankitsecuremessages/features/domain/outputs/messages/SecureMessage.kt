/*
 * Models one secure message as a Serializable value whose properties are all mutable.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import java.io.Serializable

/**
 * No parameter has a default, and only messageId, messageTypeId and the three flags are
 * non-nullable.
 */
class SecureMessage (
    var creationDate: String?,
    var isDeleted: Boolean,
    var isRead: Boolean,
    var isSent: Boolean,
    var messageId: Int,
    var messageTypeId: Int,
    var modified: String?,
    var readDate: String?,
    var relatedId: Int?,
    var subject: String?,
    var clientId: String?,
    var message: String?,
    var groupMessageId: Int?
) : Serializable
