/*
 * Describes one message type, and implementing Serializable lets it travel through Java
 * serialization.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import java.io.Serializable

class MessageType(
    val allowInFront: Boolean,
    val description: String?,
    val id: Int?,
    val parentId: Int?
) : Serializable
