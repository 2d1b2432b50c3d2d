/*
 * One status history entry holding an id, description and creation time, all as nullable strings
 * whose JSON keys must match the property names.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

import java.io.Serializable

data class Status(
        val statusId: String?,
        val statusDescription: String?,
        val createdAt: String?
) : Serializable
