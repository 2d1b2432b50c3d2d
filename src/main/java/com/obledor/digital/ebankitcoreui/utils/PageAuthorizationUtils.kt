package com.obledor.digital.ebankitcoreui.utils

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileSecurityAccountFilter

/**
 * Whether the signed-in profile may run a transaction on a product, from the account filters of
 * its profile: a product the filters list must be included and, when it has security filters for
 * the operation, be allowed to execute or authorize it; a product they do not list is allowed only
 * when the profile allows new accounts, with the default filters. No filters means no limits.
 */
object PageAuthorizationUtils {

    fun hasAccessToTransaction(
        coreModuleDataStore: CoreModuleDataStore,
        internalId: String?,
        transactionId: Int?
    ): Boolean {
        val accountFilters = coreModuleDataStore.userInformation.ownerUserProfile?.accountFilters
            ?: return true
        val account = accountFilters.accounts?.firstOrNull { it.internalId == internalId }
        val filters: List<UserProfileSecurityAccountFilter>? = when {
            account != null -> {
                if (!account.isIncluded) return false
                account.securityFilters ?: accountFilters.defaultAccountFilters
            }
            accountFilters.allowNewAccounts -> accountFilters.defaultAccountFilters
            else -> return false
        }
        if (transactionId == null) return true
        val filter = filters?.firstOrNull { it.operationId == transactionId } ?: return true
        return filter.canExecute || filter.canAuthorize
    }
}
