/*
 * Serializable link between a user and a contract; only name may be left out, and it defaults to
 * null.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import java.io.Serializable
import java.util.UUID

class UserContract(
        var id: Int,
        var name: String? = null,
        var contractUserRelationId: UUID
) : Serializable
