/*
 * One account in a profile's filters: its identifiers, owner, whether it is included, and its
 * per-operation security filters.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import java.io.Serializable

class UserProfileAccount(
        var internalId: String?,
        var accountNumber: String?,
        var typeId: String?,
        var isIncluded: Boolean,
        var customerId: String?,
        var customerName: String?,
        var securityFilters: List<UserProfileSecurityAccountFilter>?
) : Serializable
