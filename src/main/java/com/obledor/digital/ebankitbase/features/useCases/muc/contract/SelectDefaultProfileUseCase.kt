/*
 * Calls the contract-select endpoint of the remote service and turns its reply into a use-case
 * result. A successful call can still be a failure: an error object in the body is reported as an
 * API error, and only a body without one is mapped into a selected-profile output. Transport
 * failures are passed on unchanged. When the error code says the OAuth token is invalid, the
 * shared session store is also told that the session has expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.contract

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractSelect
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectDefaultProfileServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccount
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccountFilters
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileSecurityAccountFilter
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.objects.Channel
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Its two dependencies are the remote service that performs the select and the core data store,
 * which is used only to reach the session manager when a token failure is seen.
 */
class SelectDefaultProfileUseCase constructor(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<SelectDefaultProfileServiceInput,
        MucContractSelectProfileOutput,
        UseCaseError<Any>>() {

    /**
     * Always returns true, so no input is ever rejected here and every input goes straight to the
     * service call in run.
     */
    override suspend fun validateInput(input: SelectDefaultProfileServiceInput): Boolean = true

    override suspend fun run(input: SelectDefaultProfileServiceInput): UseCaseResult<MucContractSelectProfileOutput, UseCaseError<Any>> {
        // The when expression covers both DataResponse branches and is returned directly, so each
        // outcome produces exactly one UseCaseResult.
        return when (val result = mucService.select(input)) {
            is DataResponse.Success -> {
                val responseMucContractSelect = result.data
                // A Success response may still carry an errorObj. In that case it is wrapped as an
                // ApiError together with the response headers and never reaches the mapper.
                if (responseMucContractSelect.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            serviceError = ServiceError.ApiError(
                                errorObj = responseMucContractSelect.errorObj!!,
                                headers = responseMucContractSelect.headers
                            )
                        )
                    )
                } else {
                    // Only a body without an errorObj is mapped, so the output built below never
                    // holds a reported error.
                    UseCaseResult.Success(
                        mapToOutput(responseMucContractSelect)
                    )
                }
            }
            is DataResponse.Error -> {
                // The error is not changed on either path; the token check below only adds a side
                // effect before the same error is returned.
                val error = result.error
                // An invalid OAuth token means the session has expired
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posts EXPIRED to the session manager's status stream. The caller still gets
                    // the error result afterwards, so it receives both the failure and the session
                    // change.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        serviceError = error
                    )
                )
            }
        }
    }

    /**
     * Copies the response into an output, converting the nested account filters and per-account
     * security filters into the local user-profile types. Null collections stay null rather than
     * becoming empty lists.
     */
    private fun mapToOutput(input: ResponseMucContractSelect): MucContractSelectProfileOutput {
        // A null result gives a null userProfile. The lastAccessChannelId is resolved by name
        // through Channel.valueOf, while other fields are copied as they are.
        val userProfile = input.result?.let { result ->
            UserProfile(
                profileTypeId = result.profileTypeId,
                userRelationTypeId = result.userRelationTypeId,
                extendedPropertiesSetId = result.extendedPropertiesSetId,
                contractName = result.contractName,
                contractNumber = result.contractNumber,
                segmentId = result.segmentId,
                customerId = result.customerId,
                contractUserRelationId = result.contractUserRelationId,
                lastAccessDate = result.lastAccessDate,
                lastAccessChannel =  Channel.valueOf(result.lastAccessChannelId),
                extendedProperties = result.extendedProperties,
                transactionRules =  result.transactionRules,
                accountFilters = result.accountFilters?.let { filter ->
                    UserProfileAccountFilters(
                        allowNewAccounts = filter.allowNewAccounts,
                        defaultAccountFilters = filter.defaultAccountFilters?.map { accountFilter ->
                            UserProfileSecurityAccountFilter(
                                accountFilter.operationId,
                                accountFilter.canExecute,
                                accountFilter.canAuthorize
                            )
                        },
                        accounts = filter.accounts?.map { userProfileAccount ->
                            UserProfileAccount(
                                internalId = userProfileAccount.internalId,
                                accountNumber = userProfileAccount.accountNumber,
                                typeId = userProfileAccount.typeId,
                                isIncluded = userProfileAccount.isIncluded,
                                customerId = userProfileAccount.customerId,
                                customerName = userProfileAccount.customerName,
                                securityFilters = userProfileAccount.securityFilters?.map { securityFilter ->
                                    UserProfileSecurityAccountFilter(
                                        securityFilter.operationId,
                                        securityFilter.canExecute,
                                        securityFilter.canAuthorize
                                    )
                                }
                            )
                        }
                    )
                },
                applyMenuFilters = result.applyMenuFilters
            )
        }

        // Both branches copy the same operation, progress, refresh-context and header values. They
        // differ only in whether the result is set.
        return if (userProfile != null) {
            MucContractSelectProfileOutput(
                result = userProfile,
                operationId = input.operationId,
                progressObj = input.progressObj,
                refreshContext =  input.refreshContext,
                headers = input.headers
            )
        } else {
            // With no profile in the response, the result argument is left out, so the output's
            // own default for that parameter is used.
            MucContractSelectProfileOutput(
                operationId = input.operationId,
                progressObj = input.progressObj,
                refreshContext =  input.refreshContext,
                headers = input.headers
            )
        }
    }
}
