/*
 * Rights for one operation on an account: whether it may be executed and whether it may be
 * authorized.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import java.io.Serializable

class UserProfileSecurityAccountFilter(
        var operationId: Int,
        var canExecute: Boolean,
        var canAuthorize: Boolean
) : Serializable
