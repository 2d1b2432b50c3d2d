/*
 * Fetches the list of accounting groups from AccountingGroupsService and turns the reply into a
 * UseCaseResult. run makes one service call and sorts the reply into one of three outcomes. A
 * successful reply that still carries an errorObj becomes an ApiError result, and a clean reply is
 * mapped to AccountingGroupsListOutput through mapToOutput and then mapToOutputList. A failed call
 * is returned as a RemoteServiceError, and an OAuthTokenInvalid error code also marks the session
 * as expired.
 */
package com.obledor.digital.ebankitaccountgroups.features.useCases

import com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups.AccountingGroups
import com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups.AccountingGroupsListOutput
import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseAccountingGroupsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class AccountingGroupsListUseCase(
    private val accountingGroupsService: AccountingGroupsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, AccountingGroupsListOutput, UseCaseError<Any>>() {

    /**
     * Always true, so every input reaches the service without a check.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<AccountingGroupsListOutput, UseCaseError<Any>> {
        return when (val response = accountingGroupsService.accountingGroupsList(input)) {
            is DataResponse.Success -> {
                // A Success reply can still carry an errorObj. Checking it before mapping keeps an
                // API error from being returned as valid output.
                if (response.data.errorObj != null) {
                    // The error object is wrapped together with the reply headers. Callers then
                    // get an ApiError inside RemoteServiceError, just as they can for a failed
                    // call.
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!,
                                response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(mapToOutput(response.data))
                }
            }
            is DataResponse.Error -> {
                // An invalid token marks the session as expired
                if (response.error is ServiceError.ApiError)
                    // Reached only for an ApiError, whose errorCode must equal the literal
                    // exactly. Any other code or error kind leaves the session status untouched.
                    if (response.error.errorObj.errorCode == "OAuthTokenInvalid")
                        // The expiry is posted and the error is still returned below, so the
                        // caller gets both the session change and the failure.
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * A null result still yields an output. The operation id, progress, refresh context and
     * headers are kept, and the list takes the default declared by AccountingGroupsListOutput.
     */
    private fun mapToOutput(response: ResponseAccountingGroupsList): AccountingGroupsListOutput {
        val result = response.result
        return if (result != null) {
            AccountingGroupsListOutput(
                mapToOutputList(result),
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )
        } else {
            AccountingGroupsListOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }


    /**
     * Copies each DTO field into AccountingGroups by position, so the argument order here must
     * match the constructor's parameter order. An empty list maps to an empty list.
     */
    private fun mapToOutputList(list: List<AccountingGroupsListDTO>): List<AccountingGroups> {
        return list.map {
            with(it) {
                AccountingGroups(
                    id,
                    name,
                    isMain,
                    isEditable,
                    isVisible,
                    image,
                    order,
                    numberOfProducts,
                    creationDate,
                    properties,
                    updateDate
                )
            }
        }
    }
}
