/*
 * Pairs a message id with its read flag as an immutable Serializable value.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import java.io.Serializable

class SecureMessageIsRead(val messageId: Int, val isRead: Boolean) : Serializable
