/*
 * Selects a contract profile through the MUC service and, once the private OAuth token is
 * revalidated, makes that profile the owner profile in the core data store. run drives everything:
 * it calls mucService.select, turns any error object, missing result or service failure into a
 * UseCaseResult.Error, then bridges the listener-based validateToken call into a suspending result
 * with callbackFlow under a timeout. mapToOutput copies the remote result into UserProfile objects
 * and is used by both the normal and the test path. The data store is written only from the token
 * success callback, and a service error with code OAuthTokenInvalid marks the session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.contract

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractSelect
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccount
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccountFilters
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileSecurityAccountFilter
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.objects.Channel
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.ValidateTokenInput
import com.obledor.digital.ebankitcore.session.SessionStatus

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Combines the store, the service, the auth manager and the configuration to turn one
 * SelectProfileServiceInput into either a mapped profile output or a UseCaseError; isRunningOnTest
 * is the only mutable state it keeps.
 */
class UpdateProfileUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val mucService: MucService,
    private val authManagerService: AuthManagerService,
    private val coreConfig: CoreConfigurations
) : UseCaseInteractor<SelectProfileServiceInput, MucContractSelectProfileOutput, UseCaseError<Any>>() {

    // When set, the selected profile is mapped directly without token revalidation
    protected var isRunningOnTest = false

    /**
     * Accepts every input, so malformed inputs reach the service call unchanged.
     */
    override suspend fun validateInput(input: SelectProfileServiceInput): Boolean {
        return true
    }

    /**
     * Order is select, then error checks, then token validation, then the store update. Every
     * failure is returned as a UseCaseResult.Error.
     */
    override suspend fun run(input: SelectProfileServiceInput): UseCaseResult<MucContractSelectProfileOutput, UseCaseError<Any>> {
        // DataResponse.Success means the call itself went through; the reply body can still carry
        // an error object, which is checked next.
        return when (val response = mucService.select(input)) {
            is DataResponse.Success -> {
                // A body without errorObj goes on to the result check; a body with one goes
                // straight to the error branch below.
                when (response.data.errorObj == null) {
                    true -> {
                        val selectResponse = response.data
                        // The test path returns the mapped select response without touching the
                        // token or the store.
                        when (isRunningOnTest) {
                            true -> {
                                UseCaseResult.Success(mapToOutput(selectResponse))
                            }
                            else -> {
                                // This branch is reached with errorObj already null, so it is
                                // taken when result is null; the ErrorObj with code Generic then
                                // supplies the error, together with the select response headers.
                                when (selectResponse.errorObj != null || selectResponse.result == null) {
                                    true -> {
                                        val errorObj = selectResponse.errorObj ?: ErrorObj(errorCode = "Generic")
                                        UseCaseResult.Error(
                                            UseCaseError.RemoteServiceError(
                                                ServiceError.ApiError(
                                                    errorObj,
                                                    selectResponse.headers
                                                )
                                            )
                                        )
                                    }
                                    false -> {
                                        // readTimeout becomes the limit in milliseconds for the
                                        // whole token round trip. If no result arrives in time,
                                        // withTimeoutOrNull returns null and the fallback after
                                        // the elvis operator builds the error.
                                        withTimeoutOrNull(coreConfig.apiConfigurations.readTimeout.toLong()) {
                                            // callbackFlow turns the one-shot listener into a
                                            // flow, and first() suspends until the first result is
                                            // sent, then cancels the flow.
                                            callbackFlow {
                                                // Token validation runs for
                                                // AuthenticationType.Private; only its outcome,
                                                // reported through the listener, decides what run
                                                // returns.
                                                authManagerService.validateToken(
                                                    null,
                                                    ValidateTokenInput(
                                                        AuthenticationType.Private,
                                                        object : OAuthRequestResultListener {
                                                            override fun onSuccess(
                                                                username: String?,
                                                                token: String?
                                                            ) {
                                                                // The profile is mapped again here, from the select
                                                                // response captured before validation, so the stored
                                                                // profile and the returned output come from the same
                                                                // mapping.
                                                                val mappedOutput =
                                                                    mapToOutput(response = selectResponse)
                                                                this@callbackFlow.let {
                                                                    // The store is updated before the result is sent, so
                                                                    // by the time run returns success the contract list
                                                                    // is emptied and ownerUserProfile holds the new
                                                                    // profile. ownerUserProfile may be set to null when
                                                                    // the mapped output has no result.
                                                                    coreModuleDataStore.userInformation.run {
                                                                        contractsList = emptyList()
                                                                        ownerUserProfile =
                                                                            mappedOutput.result
                                                                    }
                                                                }
                                                                // trySendBlocking hands the result to the waiting
                                                                // first() call from inside the listener.
                                                                trySendBlocking(
                                                                    UseCaseResult.Success(
                                                                        mappedOutput
                                                                    )
                                                                )
                                                                // Closing ends the producer so awaitClose returns;
                                                                // first() has already taken the result.
                                                                close()
                                                            }

                                                            override fun onError(
                                                                errorObj: ErrorObj?,
                                                                errorMessage: String?
                                                            ) {
                                                                // A null errorObj sends nothing and does not close
                                                                // the flow, so the call keeps waiting until the
                                                                // timeout and then returns the Generic error built
                                                                // below.
                                                                errorObj?.run {
                                                                    trySendBlocking(
                                                                        UseCaseResult.Error(
                                                                            UseCaseError.RemoteServiceError(
                                                                                ServiceError.ApiError(
                                                                                    errorObj,
                                                                                    errorObj.headers
                                                                                )
                                                                            )
                                                                        )
                                                                    )
                                                                    // Closing after sending lets the flow finish right
                                                                    // away instead of waiting for the timeout.
                                                                    close()
                                                                }
                                                            }
                                                        },
                                                        true
                                                    ),
                                                    false
                                                )
                                                // awaitClose keeps the producer block running until
                                                // one of the callbacks closes the channel or the
                                                // timeout cancels it. Without it, callbackFlow fails
                                                // because the block returns before the listener can
                                                // answer.
                                                awaitClose { }
                                            }.first()
                                        }
                                            ?: run {
                                                // On this path selectResponse.errorObj is null, so a
                                                // timeout returns an ErrorObj with code Generic and
                                                // the select response headers.
                                                val errorObj = selectResponse.errorObj ?: ErrorObj(
                                                    errorCode = "Generic"
                                                )
                                                UseCaseResult.Error(
                                                    UseCaseError.RemoteServiceError(
                                                        ServiceError.ApiError(
                                                            errorObj,
                                                            selectResponse.headers
                                                        )
                                                    )
                                                )
                                            }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when errorObj is non-null, which makes the non-null assertion
                    // below hold; the body's own headers go with the error.
                    false -> {
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    response.data.errorObj!!,
                                    response.data.headers
                                )
                            )
                        )
                    }
                }
            }
            is DataResponse.Error -> {
                // Every failed service call ends in an error result; only an ApiError with code
                // OAuthTokenInvalid also changes the session status.
                val serviceError = response.error
                when (serviceError) {
                    is ServiceError.ApiError -> {
                        if (serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                            // Posting EXPIRED tells session observers that the token is no longer
                            // valid, before the error is returned to the caller.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                        }
                    }
                    else -> {
                    }
                }
                // The original ServiceError is passed on unchanged, whatever its kind.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        serviceError
                    )
                )
            }
        }
    }

    /**
     * Switches run to the test path for this instance; nothing in the class sets the flag back to
     * false.
     */
    fun setIsRunningOnTest() {
        isRunningOnTest = true
    }

    /**
     * Builds the output from the select reply: when result is present, its fields are copied into
     * a UserProfile, and the reply's operationId, progressObj, refreshContext and headers are
     * always carried over.
     */
    private fun mapToOutput(response: ResponseMucContractSelect): MucContractSelectProfileOutput {
        // run on the non-null result builds the full output. A null result falls through the elvis
        // operator to the branch without a profile.
        return response.result?.run {
            MucContractSelectProfileOutput(
                result = UserProfile(
                    profileTypeId = this.profileTypeId,
                    userRelationTypeId = this.userRelationTypeId,
                    extendedPropertiesSetId = this.extendedPropertiesSetId,
                    contractName = this.contractName,
                    contractNumber = this.contractNumber,
                    segmentId = this.segmentId,
                    customerId = this.customerId,
                    contractUserRelationId = this.contractUserRelationId,
                    lastAccessDate = this.lastAccessDate,
                    lastAccessChannel = Channel.valueOf(this.lastAccessChannelId),
                    extendedProperties = this.extendedProperties,
                    transactionRules = this.transactionRules,
                    accountFilters = this.accountFilters?.run {
                        // Null account filters stay null; when present, their default filters and
                        // accounts are copied one for one, and null lists stay null.
                        UserProfileAccountFilters(
                            allowNewAccounts = this.allowNewAccounts,
                            defaultAccountFilters = this.defaultAccountFilters?.map {
                                // Each default filter keeps its operationId, canExecute and
                                // canAuthorize flags as they are.
                                UserProfileSecurityAccountFilter(
                                    operationId = it.operationId,
                                    canExecute = it.canExecute,
                                    canAuthorize = it.canAuthorize
                                )
                            },
                            accounts = this.accounts?.map { item ->
                                UserProfileAccount(
                                    internalId = item.internalId,
                                    accountNumber = item.accountNumber,
                                    typeId = item.typeId,
                                    isIncluded = item.isIncluded,
                                    customerId = item.customerId,
                                    customerName = item.customerName,
                                    securityFilters = item.securityFilters?.map {
                                        // Per-account security filters use the same field copy as
                                        // the default filters, so both lists share one
                                        // UserProfileSecurityAccountFilter shape.
                                        UserProfileSecurityAccountFilter(
                                            operationId = it.operationId,
                                            canExecute = it.canExecute,
                                            canAuthorize = it.canAuthorize
                                        )
                                    }
                                )

                            }
                        )
                    },
                    applyMenuFilters = this.applyMenuFilters
                ),
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        } ?: run {
            // With no result, the output keeps only the reply metadata and leaves result unset.
            // The token success callback then stores that unset result as ownerUserProfile.
            MucContractSelectProfileOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }
}
