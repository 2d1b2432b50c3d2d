/*
 * Holds one message's details as a domain result, with call metadata forwarded to BaseOutput.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * All parameters have defaults: the four flags fall back to false and the other message fields to
 * null, while the last four pass unchanged to BaseOutput, with headers defaulting to an empty map.
 */
class GetMessageDetailsOutput(
    val clientId: String? = null,
    val creationDate: String? = null,
    val isAnswer: Boolean = false,
    val isDeleted: Boolean = false,
    val isRead: Boolean = false,
    val isSent: Boolean = false,
    val message: String? = null,
    val messageId: Int? = null,
    val messageType: String? = null,
    val messageTypeId: Int? = null,
    val modified: String? = null,
    val readDate: String? = null,
    val relatedId: Int? = null,
    val subject: String? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
