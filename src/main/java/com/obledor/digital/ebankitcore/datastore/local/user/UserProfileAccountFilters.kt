/*
 * Account filters of a profile: whether new accounts are allowed, the default per-operation
 * filters, and the listed accounts.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import java.io.Serializable

class UserProfileAccountFilters(
        var allowNewAccounts: Boolean,
        var defaultAccountFilters: List<UserProfileSecurityAccountFilter>?,
        var accounts: List<UserProfileAccount>?
) : Serializable
