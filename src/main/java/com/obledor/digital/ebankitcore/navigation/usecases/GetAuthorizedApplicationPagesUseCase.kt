/*
 * Builds the application menu for the stored owner profile and marks each menu item with whether
 * the user may open it. The run method fetches the menu through GetApplicationMenuUseCase. Then,
 * only when CoreModuleDataStore holds an owner profile, it sets each item's transactionState from
 * the profile's transaction rules and, if menu filters apply, from its default and per-account
 * security filters. Items are changed in place, and the same menu output is returned. On a failed
 * fetch, an invalid OAuth token marks the session as expired, and every failure is reported as the
 * same empty NoResult error.
 */
package com.obledor.digital.ebankitcore.navigation.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.TransactionState
import com.obledor.digital.ebankitcore.navigation.outputs.MenuInfoOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetAuthorizedApplicationPagesUseCase(
    val coreModuleDataStore: CoreModuleDataStore,
    val readJsonService: ReadJsonService,
    val coreConfigurations: CoreConfigurations,
): UseCaseInteractor<ServiceInput, MenuInfoOutput, UseCaseError<Any>>() {
    override suspend fun run(input: ServiceInput): UseCaseResult<MenuInfoOutput, UseCaseError<Any>> {
        val userProfile = coreModuleDataStore.userInformation.ownerUserProfile

        // The menu is fetched before the profile is checked, so it is read even when a missing
        // profile later discards the result.
        val result = GetApplicationMenuUseCase(
            coreModuleDataStore,
            readJsonService,
            coreConfigurations
        ).invoke(input)

       // A null owner profile yields the NoResult error below whatever the fetch returned, and no
       // session expiry is posted in that case.
       return userProfile?.let { profile ->
            when (result) {
                is UseCaseResult.Success -> {
                    val transactionRules = userProfile.transactionRules
                    val ownerProfile = coreModuleDataStore.userInformation.ownerUserProfile
                    val defaultAccountFilters = ownerProfile?.accountFilters?.defaultAccountFilters
                    val accounts = ownerProfile?.accountFilters?.accounts
                    // A missing applyMenuFilters flag counts as false, which grants access on
                    // transaction rules alone.
                    val hasAccountsFilters = (ownerProfile?.applyMenuFilters ?: false) == true
                    (result.data as MenuInfoOutput).menuItems?.forEach {
                        // Example: take an item whose id is in transactionRules, with filters on,
                        // a default filter for that id with canExecute false and one account
                        // filter for it with canExecute true; it becomes HasAccess. An id absent
                        // from transactionRules is NoAccess whatever the filters say.
                        it.transactionState = when {
                            it.transactionSecurityCenterId == null -> TransactionState.NotApplicable
                            transactionRules?.contains(it.transactionSecurityCenterId) == true -> {
                                //validate accounts
                                val hasAccount = if (hasAccountsFilters) {
                                    // Access is granted if any matching filter, default or per
                                    // account, can execute. The checks only ever set the flag to
                                    // true, so a non-executable match never revokes it.
                                    var accountFound = false
                                    if (!defaultAccountFilters.isNullOrEmpty()) {
                                        for (defaultAccount in defaultAccountFilters) {
                                            if (defaultAccount.operationId == it.transactionSecurityCenterId) {
                                                if (defaultAccount.canExecute){
                                                    accountFound = true
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    if (!accounts.isNullOrEmpty()){
                                        for(account in accounts){
                                            val securityFilters = account.securityFilters
                                            if (!securityFilters.isNullOrEmpty()){
                                                for(filter in securityFilters){
                                                    if (filter.operationId == it.transactionSecurityCenterId){
                                                        if (filter.canExecute) {
                                                            accountFound = true
                                                            // This break leaves only the inner filter loop;
                                                            // later accounts are still scanned, which cannot
                                                            // change a true result.
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    accountFound
                                } else {
                                    true
                                }
                                if(hasAccount){
                                    TransactionState.HasAccess
                                }else{
                                    TransactionState.NoAccess
                                }
                            }
                            else -> TransactionState.NoAccess
                        }
                    }
                    UseCaseResult.Success(result.data)
                }
                is UseCaseResult.Error -> {
                    when (val error: UseCaseError<Any> = result.error) {
                        is UseCaseError.RemoteServiceError -> {
                            when (val serviceError = error.serviceError) {
                                is ServiceError.ApiError -> {
                                    // Only this error code reaches the session manager; other API
                                    // errors and non-remote errors pass through silently.
                                    if (serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                                    }
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                    // The original error is not passed on: callers always see a NoResult with an
                    // empty map.
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.NoResult(HashMap())))
                }
            }
        } ?: UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.NoResult(HashMap())))
    }

    /**
     * Any input is accepted.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }
}
